/*
 * Main menu activity: onCreate builds a title-less layout with three buttons, each given a 100x50
 * minimum size and this activity as its click listener. onClick dispatches by view id to open
 * MenuSub, open About, or finish.
 */
package jp.co.garvaro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class Menu extends Activity implements View.OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		//タイトルなし
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Runs after requestWindowFeature, which the framework requires before content is set.
		setContentView(R.layout.menu);
		
		View Btn_New = findViewById(R.id.Btn_New);
		Btn_New.setMinimumHeight(50);
		Btn_New.setMinimumWidth(100);
		Btn_New.setOnClickListener(this);
		
		View Btn_About = findViewById(R.id.Btn_About);
		Btn_About.setMinimumHeight(50);
		Btn_About.setMinimumWidth(100);
		Btn_About.setOnClickListener(this);
		
		View Btn_Exit = findViewById(R.id.Btn_Exit);
		Btn_Exit.setMinimumHeight(50);
		Btn_Exit.setMinimumWidth(100);
		Btn_Exit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any exception from starting an activity is caught here, so a failed launch leaves the
		// menu showing.
		try{
			switch(v.getId()){
			case R.id.Btn_New:
				openNewGameDialog();
				break;
			case R.id.Btn_About:
				openAbout();
				break;
			case R.id.Btn_Exit:
				finish();
				break;
			}
		}catch(Exception e){
			e.getStackTrace();
		}
	}
	
	private void openAbout(){
		//Aboutに移動
		startActivity(new Intent(this, About.class));
	}
	
	private void openNewGameDialog(){

		startActivity(new Intent(this, MenuSub.class));
	}
}
