/*
 * Dialog with a single restart button that asks the hosting SweeperActivity to restart the game
 * and then closes itself.
 */
package jp.co.garvaro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DialogPad extends Dialog {
	private final SweeperActivity sweeper;

	public DialogPad(Context context) {
		super(context);

		// The cast requires the dialog to be built with a SweeperActivity as its context; any
		// other context throws ClassCastException here.
		sweeper = (SweeperActivity)context;
	}
	
    @Override
	protected void onCreate (final Bundle savedInstanceState ) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.dialogpad);
    	
    	Button btnRestart = (Button)findViewById(R.id.Button01);
    	btnRestart.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reStartGame();
			}});
    }
    
    /**
     * Calls the host restart first and dismisses afterwards.
     */
    private void reStartGame(){
    	//ゲームの再スタート
    	sweeper.doRestart();
    	//ダイアログを閉じる
    	dismiss();
    }

}
