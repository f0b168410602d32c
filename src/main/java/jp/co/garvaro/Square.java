/*
 * One cell of the minesweeper-style board, drawn as a tribe-specific panel that reacts to taps
 * through spread. A cell holds a monster level (0 for none) and monsterSumLevel, which is shown
 * through SweeperActivity.num. spread reveals a cell only once. An empty cell with zero around
 * cascades to its neighbours, and a cell with a nonzero sum shows that image. A monster cell
 * starts a fight that changes the hero's HP and experience through the host. The host's win check
 * runs after each reveal unless the hero dies.
 */
package jp.co.garvaro;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * 盤面のマス
 *
 */
public class Square extends TextView {
	private final SweeperActivity sweeper; // ホストActivity
	private static final String TAG = "Square";
	public static int[] panelImg = { R.drawable.z_panel, R.drawable.t_panel, R.drawable.p_panel};
	public int monsterLevel = 0;
	public int monsterSumLevel = 0;
	public boolean clickedFlg = false;
	private int row;
	private int col;
	
	private int padding= 10;

	Square(SweeperActivity context, int row, int col) {
		super(context);
		sweeper = context; // ホスト
		//ボタンを配置する座標
		this.row = row;
		this.col = col;
		
		// Reads the static tribe, so SweeperActivity.tribe must be set before cells are built; it
		// indexes panelImg, which has three entries.
		this.setBackgroundResource(panelImg[SweeperActivity.tribe]);
		this.setPadding(padding, padding, padding, padding);
		this.setHeight(50);
		this.setWidth(50);
		
		//各ボタンのクリック処理を定義
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				try{
					spread();
				}catch(Exception e){
					Log.d(TAG, e.toString());
				}
			}
		});
	}
	
	public void setMonsterLevel(int level) {
		monsterLevel = level;
	}
	
	/**
	 * 非表示画像にモンスター画像を一時的に設定
	 */
	public void setMonsterImage() {
		// Passing 0 as the fallback means a cell without a monster keeps its current background.
		int monsterImg = getMonsterImg(0);
		if(monsterImg != 0) {
			Drawable icon = getResources().getDrawable(monsterImg);
			icon.setBounds(0, 0, 32, 32);
			this.setBackgroundDrawable(icon);
		}
	}
	
	//クリック済みの場合は、何もせずにこのメソッドを抜ける
	public void spread() {
		//背景を変えるリソースID
		int elementImg = R.drawable.bg;
		
		if(!clickedFlg) {
			//クリック済みフラグを設定
			sweeper.setHeroImage();
			// Marking the cell before the neighbour loop is what stops the flood fill: when two
			// empty cells reach each other, the second call returns at the flag check.
			clickedFlg = true;

			//このマスにモンスターはおらず、周囲にモンスターが存在する
			if(0 == monsterLevel && 0 < monsterSumLevel) {
				//取得したモンスター数を表示
				elementImg = getMonsterSumLevelImg(monsterSumLevel);
			} else if(0 == monsterLevel && 0 == monsterSumLevel) {
				//周囲のモンスター数が0の場合、周囲のSquareクリック処理を呼び出す
				for(int i=-1; i <= 1; i++){
					for(int j=-1; j <= 1; j++){
						// The bounds check keeps neighbours on the board; the loop also visits
						// this cell itself (i=j=0), which returns at once because it is already
						// marked.
						if( row+i >= 0 && row+i < SweeperActivity.numRow &&
								col+j >= 0 && col+j < SweeperActivity.numCol)
							sweeper.images.squares[SweeperActivity.getPosition(row+i,col+j)].spread();
					}
				}
			} else {
				//戦闘
				Hero hero = sweeper.hero;
				
				//ヒーローよりも上のモンスターの場合、ダメージを受ける
				if(hero.level < monsterLevel) {
					//揺れ
					sweeper.shake();
					
					//HPを削る
					hero.hitPoint -= (monsterLevel*(monsterLevel - hero.level));
					
					// Damage is the monster level times the level gap: a level-4 monster against a
					// level-2 hero costs 4*(4-2)=8 HP. On death the method returns before the
					// reveal and the win check.
					if(hero.isDead()) {
						sweeper.gameOver();
						return;
					}
				}
				//２の（モンスターレベル－１）乗の経験値を取得
				int addExp = (int) Math.pow(2, monsterLevel - 1);
				hero.setExp(hero.exp + addExp);
				//レベルアップチェック
				hero.levelUp();
				//戦闘エフェクト
				sweeper.battle(monsterLevel);
				// isLevelUp reflects only the levelUp call just made, so at most one level-up
				// dialog follows each fight.
				if(hero.isLevelUp) {
					//レベルアップ
					sweeper.levelUp(hero.level);
					//画像の変更
					sweeper.setHeroImageLvUp();
				}
				
				//モンスター画像設定
				elementImg = getMonsterImg(elementImg);
				
			}
			
			//背景を変更
			Drawable icon = getResources().getDrawable(elementImg);
			icon.setBounds(0, 0, 32, 32);
			this.setBackgroundDrawable(icon);

			//ゲームをクリアしたかチェック
			sweeper.gameWin();
		}
	}
	
	/**
	 * 特定のモンスターレベルに対応した画像を返す
	 * @return
	 */
	private int getMonsterImg(int elementImg) {
		//モンスター画像設定
		if(monsterLevel > 0)
			elementImg = SweeperActivity.monsterImg[SweeperActivity.tribe][monsterLevel-1];
		return elementImg;
	}
	
	/**
	 * 特定のモンスター数に対応した画像を返す
	 * @return
	 */
	private int getMonsterSumLevelImg(int monsterSumLevel) {
		//モンスター画像設定
		return SweeperActivity.num[monsterSumLevel];
	}
}
