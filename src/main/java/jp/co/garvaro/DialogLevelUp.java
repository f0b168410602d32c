/*
 * Shows a level-up dialog for the hero. The constructor stores the context and a hero image
 * resource, and onCreate inflates the layout and applies that image to the hero view. onCreate
 * also finds the level label and the monster grid, and wires the OK button to dismiss the dialog.
 * setLevelUpAnimation and setMonsterImage use views that are only assigned in onCreate, and
 * setLevel looks its label up in the inflated layout, so all three are meant for after the dialog
 * has been created, typically after show(). setMonsterImage fills an ImageAdapter with one
 * prebuilt ImageView per level and hands it to the five-column grid.
 */
package jp.co.garvaro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogLevelUp extends Dialog {

	ImageView heroImage;
	TextView levelText;
	GridView monsterGrid;
	private String strLevelUp = "Level Up";
	private int heroLvUpImg;
	private Context mContext;
	public DialogLevelUp(Context context, int image) {
		super(context);
		mContext = context;
		heroLvUpImg = image;
	}

	
	/**
	 * レベル設定
	 * @param level
	 */
	public void setLevel(int level) {
		// Looks the label up again by id, so it works whether or not onCreate's assignment has run
		// on this instance; for example, level 4 displays "Lv 4".
		levelText = (TextView)findViewById(R.id.T_Lv);
		levelText.setText("Lv " + level);
		
	}
	
	/**
	 * ヒーロー画像のレベルアップアニメーション設定
	 */
	public void setLevelUpAnimation() {
		// Fades from full to 10% opacity over one second, with the interpolator loaded from
		// R.anim.cycle_n shaping how alpha moves within that second.
		AlphaAnimation alpha = new AlphaAnimation(1f, 0.1f);
		alpha.setDuration(1000);

		alpha.setInterpolator(mContext, R.anim.cycle_n);
		// heroImage is only assigned in onCreate, so calling this earlier has no view to animate.
		heroImage.startAnimation(alpha);
	}
	
	/**
	 * モンスター画像設定
	 * @param level
	 */
	public void setMonsterImage(int level) {
		// The adapter's array gets exactly level slots and the loop fills every one, so getCount
		// equals level; for level 3 the grid shows the current tribe's first three monster images.
		ImageAdapter arr = new ImageAdapter(mContext, level);
		for(int i=0; i<level; i++) {
			ImageView img = new ImageView(mContext);
			Drawable icon = img.getResources().getDrawable(SweeperActivity.monsterImg[SweeperActivity.tribe][i]);
			img.setBackgroundDrawable(icon);
			arr.images[i] = img;
		}
		monsterGrid.setAdapter(arr);
	}
	
    @Override
	protected void onCreate (final Bundle savedInstanceState ) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.dialoglvup);
        
		//ダイアログのタイトル
		setTitle(strLevelUp);
		
		//脱皮ヒーロー画像
    	heroImage = (ImageView)findViewById(R.id.hero_lvup);
    	//背景画像設定
    	heroImage.setBackgroundResource(heroLvUpImg);
    	//最小の高さ
    	heroImage.setMinimumHeight(70);
    	//最小の幅
    	heroImage.setMinimumWidth(70);
    	
    	//レベルテキスト
    	levelText = (TextView)findViewById(R.id.T_Lv);
    	monsterGrid = (GridView) findViewById(R.id.GV_MonsterImage);
    	monsterGrid.setFocusable(true);
    	monsterGrid.setFocusableInTouchMode(true);
    	monsterGrid.setNumColumns(5);
		
        Button btnOk = (Button)findViewById(R.id.ButtonOK);
        btnOk.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}});
    }
    
    /**
     * Serves the prebuilt ImageViews directly and ignores convertView, so the grid never recycles
     * views; getItem and getItemId return null and 0 because the grid only needs getView.
     */
    public class ImageAdapter extends BaseAdapter {
    	public ImageView[] images;
    	
		public ImageAdapter(Context c, int monsterImgLength) {
			images = new ImageView[monsterImgLength];
		}
		
		public int getCount() {
			return images.length;
		}
		
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			return images[position];
		}
    }
	
}
