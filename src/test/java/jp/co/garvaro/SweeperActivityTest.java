/*
 * Robolectric tests that start SweeperActivity with given extras, find squares by monster level,
 * click them and check labels, bars, drawables, dialogs and the timer. Expected numbers follow
 * difficulty 0 unless a test starts another one. Boards are random, so tests pick squares by their
 * properties rather than by position.
 */
package jp.co.garvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SweeperActivityTest {

	static SweeperActivity start(int tribe, int difficulty) {
		Intent intent = new Intent()
				.putExtra(SweeperActivity.strTribe, tribe)
				.putExtra(SweeperActivity.strDifficulty, difficulty);
		return Robolectric.buildActivity(SweeperActivity.class, intent).setup().get();
	}

	/**
	 * Returns the first unopened square of the given level or null; for empty squares, zeroSum
	 * picks one whose neighbour sum is zero or nonzero.
	 */
	static Square find(SweeperActivity game, int monsterLevel, boolean zeroSum) {
		for (Square square : game.images.squares) {
			if (square.monsterLevel == monsterLevel && !square.clickedFlg
					&& (monsterLevel > 0 || zeroSum == (square.monsterSumLevel == 0))) {
				return square;
			}
		}
		return null;
	}

	static String text(SweeperActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	static int backgroundRes(View view) {
		// Resource id the view's background drawable was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static boolean timerRunning(SweeperActivity game) {
		// Reads the Chronometer's private started flag by reflection to see whether it is running.
		return ReflectionHelpers.getField(game.findViewById(R.id.CHRO_Meter), "mStarted");
	}

	@Test
	public void boardHasRowsCountsAndSums() {
		SweeperActivity game = start(1, 1);
		Square[] squares = game.images.squares;
		// Difficulty 1 gives 18 rows of 8 columns.
		assertEquals(18 * 8, squares.length);
		assertEquals(squares.length, ((GridView) game.findViewById(R.id.GridView01)).getAdapter().getCount());
		int[] counts = new int[5];
		for (int row = 0; row < 18; row++) {
			for (int col = 0; col < 8; col++) {
				Square square = squares[SweeperActivity.getPosition(row, col)];
				if (square.monsterLevel > 0) counts[square.monsterLevel - 1]++;
				int sum = 0;
				// Recomputes each neighbour sum independently, clamping to the board edges.
				for (int r = Math.max(0, row - 1); r <= Math.min(17, row + 1); r++)
					for (int c = Math.max(0, col - 1); c <= Math.min(7, col + 1); c++)
						if (r != row || c != col) sum += squares[SweeperActivity.getPosition(r, c)].monsterLevel;
				assertEquals(sum, square.monsterSumLevel);
			}
		}
		// Five levels at difficulty 1, so the level 5 row shows and the level 6 row is gone.
		assertEquals("[20, 14, 8, 4, 2]", java.util.Arrays.toString(counts));
		assertEquals("2", text(game, R.id.L_Lv5));
		assertEquals(View.VISIBLE, game.findViewById(R.id.TR_Lv5).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.TR_Lv6).getVisibility());
		// Tribe 1 uses the second row of monster images.
		assertEquals(R.drawable.t5,
				shadowOf(((ImageView) game.findViewById(R.id.IMG_Monster5)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void emptySquareFloodsAndNumberShowsItsSum() {
		SweeperActivity game = start(0, 0);
		// Resets up to 100 times until a board has an empty square with zero neighbour sum.
		for (int i = 0; i < 100 && find(game, 0, true) == null; i++) {
			game.findViewById(R.id.Btn_Reset).performClick();
		}
		find(game, 0, true).performClick();
		int opened = 0;
		for (Square square : game.images.squares) {
			if (square.clickedFlg) opened++;
			// A flood from an empty square must open more than one square and never a monster.
			assertFalse(square.monsterLevel > 0 && square.clickedFlg);
		}
		assertTrue(opened > 1);

		Square number = find(game, 0, false);
		number.performClick();
		// A numbered square shows num indexed by its sum.
		assertEquals(SweeperActivity.num[number.monsterSumLevel], backgroundRes(number));
	}

	@Test
	public void weakerMonsterGivesExperienceAndLowersItsCount() {
		SweeperActivity game = start(0, 0);
		// At difficulty 0 a level 1 monster gives 1 exp, costs no HP and drops its count from 10
		// to 9.
		Square monster = find(game, 1, false);
		monster.performClick();
		assertEquals(1, game.hero.exp);
		assertEquals("HP 5", text(game, R.id.L_Hp));
		assertEquals("NE EXP 5", text(game, R.id.L_Next));
		assertEquals(1, ((ProgressBar) game.findViewById(R.id.PB_Exp)).getProgress());
		assertEquals("9", text(game, R.id.L_Lv1));
		assertEquals(R.drawable.a1, backgroundRes(monster));
	}

	@Test
	public void strongerMonsterCostsHitPoints() {
		SweeperActivity game = start(0, 0);
		find(game, 2, false).performClick();
		// A level 2 monster takes HP from 5 to 3, gives 2 exp and shakes the grid.
		assertEquals("HP 3", text(game, R.id.L_Hp));
		assertEquals(3, ((ProgressBar) game.findViewById(R.id.PB_Hp)).getProgress());
		assertEquals(2, game.hero.exp);
		assertEquals("8", text(game, R.id.L_Lv2));
		assertNotNull(game.findViewById(R.id.GridView01).getAnimation());
	}

	@Test
	public void levelUpOpensDialogWithLevelAndImages() {
		SweeperActivity game = start(2, 0);
		// Six level 1 kills at tribe 2 reach level 2; the dialog lists 2 monster images and the
		// hero shows the Zerg level-up image.
		for (int i = 0; i < 6; i++) find(game, 1, false).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogLevelUp);
		assertEquals("Lv 2", ((TextView) dialog.findViewById(R.id.T_Lv)).getText().toString());
		assertEquals(2, ((GridView) dialog.findViewById(R.id.GV_MonsterImage)).getAdapter().getCount());
		assertNotNull(dialog.findViewById(R.id.hero_lvup).getAnimation());
		assertEquals(R.drawable.hero_z_lvup_32,
				shadowOf(((ImageView) game.findViewById(R.id.hero)).getDrawable()).getCreatedFromResId());
		dialog.findViewById(R.id.ButtonOK).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void gameOverRevealsMonstersAndOffersRestart() {
		SweeperActivity game = start(0, 0);
		// A level 3 monster at the start brings HP to 0, stops the timer and reveals every
		// monster.
		find(game, 3, false).performClick();
		assertFalse(timerRunning(game));
		assertEquals("HP 0", text(game, R.id.L_Hp));
		for (Square square : game.images.squares) {
			if (square.monsterLevel > 0)
				assertEquals(SweeperActivity.monsterImg[0][square.monsterLevel - 1], backgroundRes(square));
		}
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPad);
	}

	@Test
	public void restartStartsNewBoard() {
		SweeperActivity game = start(0, 0);
		find(game, 3, false).performClick();
		Square[] lost = game.images.squares;
		Dialog pad = ShadowDialog.getLatestDialog();
		// Button01 of the pad dialog restarts: a new squares array, full HP, reset counts and a
		// running timer.
		pad.findViewById(R.id.Button01).performClick();
		assertFalse(pad.isShowing());
		assertNotSame(lost, game.images.squares);
		assertEquals("HP 5", text(game, R.id.L_Hp));
		assertEquals("1", text(game, R.id.L_Lv3));
		assertTrue(timerRunning(game));

		find(game, 1, false).performClick();
		// The reset button also discards gained experience and restores the level 1 count to 10.
		game.findViewById(R.id.Btn_Reset).performClick();
		assertEquals(0, game.hero.exp);
		assertEquals("10", text(game, R.id.L_Lv1));
	}

	@Test
	public void beatingLastMonsterWins() {
		SweeperActivity game = start(0, 0);
		for (int level = 1; level <= 3; level++) {
			// Clears monsters from weakest to strongest; the hero is expected to survive and the
			// clear toast to appear.
			for (Square monster; (monster = find(game, level, false)) != null;) monster.performClick();
		}
		assertFalse(game.hero.isDead());
		assertFalse(timerRunning(game));
		assertEquals(game.getString(R.string.clear), ShadowToast.getTextOfLatestToast());
	}
}
