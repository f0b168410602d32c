/*
 * Robolectric tests of the menu flow. The launcher opens Menu, whose buttons start About, finish
 * the menu, or open MenuSub. In MenuSub, a tribe button shows a dialog of five difficulties, and
 * picking one starts SweeperActivity with tribe and difficulty extras. The helpers chain:
 * startMenu launches the menu, click returns the next started intent, and chooseTribe uses both to
 * reach the tribe dialog.
 */
package jp.co.garvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Starts Menu as the launcher does: the manifest's MAIN/LAUNCHER activity. */
	static Menu startMenu() {
		// Builds the launcher intent, and the assertion below fails if the manifest's launcher
		// activity is not Menu.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("jp.co.garvaro");
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		assertEquals(Menu.class.getName(), name);
		return Robolectric.buildActivity(Menu.class, launch).setup().get();
	}

	/**
	 * Clicks a view and returns the intent the activity started next, or null if none was started.
	 */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Goes from Menu through MenuSub and returns the dialog the tribe button opened.
	 */
	static AlertDialog chooseTribe(int buttonId) {
		Intent sub = click(startMenu(), R.id.Btn_New);
		assertEquals(MenuSub.class.getName(), sub.getComponent().getClassName());
		MenuSub menuSub = Robolectric.buildActivity(MenuSub.class, sub).setup().get();
		menuSub.findViewById(buttonId).performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void startShowsThreeButtons() {
		Menu menu = startMenu();
		assertEquals("New game", ((Button) menu.findViewById(R.id.Btn_New)).getText().toString());
		assertEquals("About", ((Button) menu.findViewById(R.id.Btn_About)).getText().toString());
		assertEquals("Exit", ((Button) menu.findViewById(R.id.Btn_Exit)).getText().toString());
	}

	@Test
	public void aboutShowsImageAndInstructions() {
		Intent intent = click(startMenu(), R.id.Btn_About);
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		// Walks the about layout: the content's first child is a scrolling container whose first
		// child holds the image, then the instruction text.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup column = (ViewGroup) scroll.getChildAt(0);
		assertNotNull(((ImageView) column.getChildAt(0)).getDrawable());
		assertEquals(about.getString(R.string.instructions),
				((TextView) column.getChildAt(1)).getText().toString());
	}

	@Test
	public void exitFinishesMenu() {
		Menu menu = startMenu();
		menu.findViewById(R.id.Btn_Exit).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void tribeOpensFiveDifficulties() {
		AlertDialog dialog = chooseTribe(R.id.Btn_Protoss);
		ListView list = dialog.getListView();
		String[] expected = {"Kids", "Easy", "Normal", "Hard", "Extreme"};
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], list.getAdapter().getItem(i).toString());
		}
	}

	@Test
	public void difficultyStartsGame() {
		AlertDialog dialog = chooseTribe(R.id.Btn_Zerg);
		// Item 3 is "Hard", so the game intent should carry difficulty 3, with tribe 2 from the
		// Zerg button.
		shadowOf(dialog).clickOnItem(3);
		Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SweeperActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra(SweeperActivity.strTribe, -1));
		assertEquals(3, game.getIntExtra(SweeperActivity.strDifficulty, -1));
		// The static fields on SweeperActivity are checked too, not only the intent extras.
		assertEquals(2, SweeperActivity.tribe);
		assertEquals(3, SweeperActivity.difficulty);
	}
}
