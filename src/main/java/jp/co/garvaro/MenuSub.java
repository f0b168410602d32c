/*
 * Second menu step: the player picks one of three tribe buttons, which records tribe 0, 1 or 2 and
 * opens a difficulty list built from R.array.difficulty. Choosing an entry passes its position to
 * startGame as the difficulty. startGame writes both values into SweeperActivity's static fields,
 * and also as intent extras, before launching the game.
 */
package jp.co.garvaro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class MenuSub extends Activity implements View.OnClickListener {
	
	/**
	 * 種族0～2
	 */
	private int tribe;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		//タイトルなし
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.menu_sub);
		
		View Btn_Terran = findViewById(R.id.Btn_Terrean);
		Btn_Terran.setOnClickListener(this);
		
		View Btn_Protoss = findViewById(R.id.Btn_Protoss);
		Btn_Protoss.setOnClickListener(this);
		
		View Btn_Zerg = findViewById(R.id.Btn_Zerg);
		Btn_Zerg.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v){
		// The tribe is kept on the instance between the button click and the later dialog
		// callback, because the choice is made in two steps.
		switch(v.getId()){
		case R.id.Btn_Terrean:
			tribe = 0;
			openNewGameDialog();
			break;
		case R.id.Btn_Protoss:
			tribe = 1;
			openNewGameDialog();
			break;
		case R.id.Btn_Zerg:
			tribe = 2;
			openNewGameDialog();
			break;
		default:
			break;
		}
	}

	private void openNewGameDialog()
	{
		// 難易度選択ダイアログ
		new AlertDialog.Builder(this)
		.setTitle("Difficulty")
		.setItems(R.array.difficulty,
				new DialogInterface.OnClickListener()
				{
					// which is the zero-based position in the list, so the array order must match
					// the indices 0 to 4 that Difficulty and Hero expect.
					public void onClick(DialogInterface dialog, int which)
					{
						// 難易度決定
						startGame(which);
					}
				})
		.show();

	}

	//ゲーム開始
	private void startGame(final int difficulty)
	{
		//メニューで選択した　種族をホストクラスに渡す
		SweeperActivity.difficulty = difficulty;
		// The statics are set before startActivity, so code reading SweeperActivity.tribe, such as
		// Square's panel choice, sees the new value.
		SweeperActivity.tribe = tribe;
		
		Intent intent = new Intent(this, SweeperActivity.class);
		intent.putExtra(SweeperActivity.strDifficulty, difficulty);
		intent.putExtra(SweeperActivity.strTribe, tribe);
		startActivity(intent);
	}
	
}
