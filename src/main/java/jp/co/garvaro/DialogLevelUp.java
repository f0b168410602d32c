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

/**
 * Level-up dialog. The hero image view and the grid are looked up only in onCreate, so call
 * setLevelUpAnimation and setMonsterImage after the dialog is shown.
 */
public class DialogLevelUp extends Dialog {

	ImageView v;
	TextView t;
	GridView gv;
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
		t = (TextView)findViewById(R.id.T_Lv);
		t.setText("Lv " + level);
		
	}
	
	/**
	 * ヒーロー画像のレベルアップアニメーション設定
	 */
	public void setLevelUpAnimation() {
		// Fades the hero image from full opacity down to 0.1 over 1000 ms.
		String strFrom = "1";
		float fromAlpha = Float.parseFloat(strFrom);
		String strTo = "0.1";
		float toAlpha = Float.parseFloat(strTo);
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha , toAlpha);
		int duration = 1000;
		alpha.setDuration(duration);

		alpha.setInterpolator(mContext, R.anim.cycle_n);
		v.startAnimation(alpha);
	}
	
	/**
	 * モンスター画像設定
	 * @param level
	 */
	public void setMonsterImage(int level) {
		// One grid cell per monster level from 1 up to the given level. For example, level 3 shows
		// the first three images of the current tribe's row.
		ImageAdapter arr = new ImageAdapter(mContext, level);
		for(int i=0; i<level; i++) {
			ImageView img = new ImageView(mContext);
			Drawable icon = img.getResources().getDrawable(SweeperActivity.monsterImg[SweeperActivity.tribe][i]);
			img.setBackgroundDrawable(icon);
			arr.images[i] = img;
		}
		gv.setAdapter(arr);
	}
	
    @Override
	protected void onCreate (final Bundle savedInstanceState ) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.dialoglvup);
        
		//ダイアログのタイトル
		setTitle(strLevelUp);
		
		//脱皮ヒーロー画像
    	v = (ImageView)findViewById(R.id.hero_lvup);
    	//背景画像設定
    	v.setBackgroundResource(heroLvUpImg);
    	//最小の高さ
    	v.setMinimumHeight(70);
    	//最小の幅
    	v.setMinimumWidth(70);
    	
    	//レベルテキスト
    	t = (TextView)findViewById(R.id.T_Lv);
    	gv = (GridView) findViewById(R.id.GV_MonsterImage);
    	gv.setFocusable(true);
    	gv.setFocusableInTouchMode(true);
    	// With five columns, nine levels wrap onto two rows.
    	gv.setNumColumns(5);
		
        Button btnRestart = (Button)findViewById(R.id.ButtonOK);
        btnRestart.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}});
    }
    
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

		/**
		 * Returns the same prebuilt view every time and ignores convertView, so every position
		 * must have been filled first.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			return images[position];
		}
    }
	
}
