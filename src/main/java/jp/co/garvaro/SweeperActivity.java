/*
 * Game screen of a minesweeper-style board where hidden squares hold monsters of levels 1 and up,
 * and a number shows the sum of neighbouring levels. onCreate reads tribe and difficulty from the
 * intent into static fields, wires the reset button and calls doRestart. doRestart builds a
 * Difficulty, a Hero and a SquareAdapter, then fills the monster table, status bars and timer. The
 * public methods battle, levelUp, shake, gameOver and gameWin refresh the screen after fights. The
 * per-level count labels are the only record of remaining monsters, because battle decrements them
 * and gameWin sums them.
 */
package jp.co.garvaro;

import java.util.Random;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * ゲーム画面
 *
 */
public class SweeperActivity extends Activity {
	/**
	 * Intent extra keys for the difficulty and the tribe.
	 */
	public static final String strDifficulty = "difficulty";
	public static final String strTribe = "tribe";

	/**
	 * 難易度0～4
	 */
	public static int difficulty = 0;
	/**
	 * 種族0～2
	 */
	public static int tribe = 0;
	/**
	 * Set by doRestart from Difficulty and read when a SquareAdapter sizes its array, so it must
	 * be set before the adapter is made.
	 */
	public static int numRow;
	/**
	 * Fixed board width, used by getPosition and the grid's column count.
	 */
	public static int numCol = 8;

	//モンスター画像（Square.panelImgと同じ種族順）
	public static int[][] monsterImg = {
		{R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
			R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9},
		{R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5,
			R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9},
		{R.drawable.p01, R.drawable.p02, R.drawable.p03, R.drawable.p04, R.drawable.p05,
			R.drawable.p06, R.drawable.p07, R.drawable.p08, R.drawable.p09}};

	//周囲のモンスターレベルの合計の画像
	public static int[] num = {
		0, R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
		R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10, R.drawable.p11, R.drawable.p12,
		R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18,
		R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p22, R.drawable.p23, R.drawable.p24,
		R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30,
		R.drawable.p31, R.drawable.p32, R.drawable.p33, R.drawable.p34, R.drawable.p35, R.drawable.p36,
		R.drawable.p37, R.drawable.p38, R.drawable.p39, R.drawable.p40, R.drawable.p41, R.drawable.p42,
		R.drawable.p43, R.drawable.p44, R.drawable.p45, R.drawable.p46, R.drawable.p47, R.drawable.p48,
		R.drawable.p49, R.drawable.p50, R.drawable.p51, R.drawable.p52, R.drawable.p53, R.drawable.p54,
		R.drawable.p55, R.drawable.p56, R.drawable.p57, R.drawable.p58, R.drawable.p59, R.drawable.p60,
		R.drawable.p61, R.drawable.p62, R.drawable.p63, R.drawable.p64, R.drawable.p65, R.drawable.p66,
		R.drawable.p67, R.drawable.p68, R.drawable.p69, R.drawable.p70, R.drawable.p71, R.drawable.p72};

	/**
	 * Indexed by tribe, in the same order as monsterImg rows.
	 */
	private static int[] heroImg = {R.drawable.hero_t_32, R.drawable.hero_p_32, R.drawable.hero_z_32};
	private static int[] heroLvUpImg = {
		R.drawable.hero_t_lvup_32, R.drawable.hero_p_lvup_32, R.drawable.hero_z_lvup_32};
	/**
	 * View ids of the monster table, indexed by level minus one.
	 */
	private static int[] monsterImgId = {R.id.IMG_Monster1, R.id.IMG_Monster2, R.id.IMG_Monster3,
		R.id.IMG_Monster4, R.id.IMG_Monster5, R.id.IMG_Monster6, R.id.IMG_Monster7,
		R.id.IMG_Monster8, R.id.IMG_Monster9};
	/**
	 * Labels whose text is the live count of monsters left per level.
	 */
	private static int[] monsterNumId = {R.id.L_Lv1, R.id.L_Lv2, R.id.L_Lv3, R.id.L_Lv4,
		R.id.L_Lv5, R.id.L_Lv6, R.id.L_Lv7, R.id.L_Lv8, R.id.L_Lv9};
	/**
	 * Zero entries mean the rows for levels 1 to 3 are never hidden; only rows for levels 4 to 9
	 * are toggled.
	 */
	private static int[] monsterRowId = {0, 0, 0, R.id.TR_Lv4, R.id.TR_Lv5, R.id.TR_Lv6,
		R.id.TR_Lv7, R.id.TR_Lv8, R.id.TR_Lv9};

	public Hero hero;
	public SquareAdapter images;
	/**
	 * Number of monster levels in this game; it bounds the table loop and gameWin.
	 */
	private int monsterLevels;
	/**
	 * Keeps the clear toast and timer stop from firing again after the board is cleared.
	 */
	private boolean cleared;

	/**
	 * 盤面の位置
	 */
	public static int getPosition(int row, int col) {
		// Row-major index, e.g. row 2, column 3 gives 2 * 8 + 3 = 19.
		return row * numCol + col;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		//タイトルなし
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		// A missing extra falls back to the current static value, so the previous game's setting
		// carries over.
		difficulty = getIntent().getIntExtra(strDifficulty, difficulty);
		tribe = getIntent().getIntExtra(strTribe, tribe);

		findViewById(R.id.Btn_Reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRestart();
			}});

		doRestart();
	}

	/**
	 * 新しい盤面でゲームを開始
	 */
	public void doRestart() {
		// numRow must be set here before new SquareAdapter, since the adapter's array initializer
		// reads it.
		Difficulty setting = new Difficulty(difficulty);
		int[] monsterNum = setting.getMonsterNum();
		numRow = setting.getRowNum();
		monsterLevels = setting.getMonster();
		hero = new Hero(difficulty);
		cleared = false;

		images = new SquareAdapter(monsterNum);
		GridView grid = (GridView)findViewById(R.id.GridView01);
		grid.setNumColumns(numCol);
		// Replacing the adapter discards the previous board's squares.
		grid.setAdapter(images);

		//モンスター表
		for(int i=0; i<monsterImgId.length; i++) {
			// Zero ids are skipped, so those rows stay as laid out.
			if(monsterRowId[i] != 0)
				findViewById(monsterRowId[i]).setVisibility(i < monsterLevels ? View.VISIBLE : View.GONE);
			// Only levels present in this game get an image and a starting count.
			if(i < monsterLevels) {
				((ImageView)findViewById(monsterImgId[i])).setImageResource(monsterImg[tribe][i]);
				((TextView)findViewById(monsterNumId[i])).setText(Util.toString(monsterNum[i]));
			}
		}

		setHeroImage();
		setStatus();
		Chronometer meter = (Chronometer)findViewById(R.id.CHRO_Meter);
		// Resetting the base to now makes the timer read zero on each restart.
		meter.setBase(SystemClock.elapsedRealtime());
		meter.start();
	}

	/**
	 * ステータス表示
	 */
	private void setStatus() {
		((TextView)findViewById(R.id.L_Level)).setText(hero.getLevel());
		((TextView)findViewById(R.id.L_Hp)).setText(hero.getHp());
		// HP bar max is the hero's full hit points, so progress is the share of HP left.
		ProgressBar hp = (ProgressBar)findViewById(R.id.PB_Hp);
		hp.setMax(hero.getFullHitPoint());
		hp.setProgress(hero.getHpInteger());
		((TextView)findViewById(R.id.L_Next)).setText(hero.getNext());

		//現在のレベルの経験値の幅（最大レベルでは満タン）
		int[] expList = hero.getExpList();
		// 10000 is used when the level is past the threshold list, which the HeroTest expects to
		// match getIncreased at top level, so the bar shows full.
		int span = 10000;
		// Span is this level's threshold minus the previous one; with thresholds {6, 20}, level 1
		// spans 6 and level 2 spans 14.
		if(hero.level - 1 < expList.length)
			span = expList[hero.level - 1] - (hero.level == 1 ? 0 : expList[hero.level - 2]);
		ProgressBar exp = (ProgressBar)findViewById(R.id.PB_Exp);
		exp.setMax(span);
		exp.setProgress(hero.getIncreased());
	}

	/**
	 * Normal hero image for the current tribe.
	 */
	public void setHeroImage() {
		((ImageView)findViewById(R.id.hero)).setImageResource(heroImg[tribe]);
	}

	/**
	 * Same slot, swapped to the tribe's level-up image.
	 */
	public void setHeroImageLvUp() {
		((ImageView)findViewById(R.id.hero)).setImageResource(heroLvUpImg[tribe]);
	}

	/**
	 * 盤面を揺らす
	 */
	public void shake() {
		// Plays the shake animation on the whole grid.
		findViewById(R.id.GridView01).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
	}

	/**
	 * 戦闘後のステータスと残りモンスター数
	 */
	public void battle(int monsterLevel) {
		// Status is refreshed first, then the label for the monster's level (1-based) is parsed,
		// decremented and written back.
		setStatus();
		TextView left = (TextView)findViewById(monsterNumId[monsterLevel - 1]);
		left.setText(Util.toString(Util.toInt(left.getText().toString()) - 1));
	}

	/**
	 * レベルアップダイアログ（画像の設定はshowの後）
	 */
	public void levelUp(int level) {
		// The dialog gets the tribe's level-up hero image.
		DialogLevelUp dialog = new DialogLevelUp(this, heroLvUpImg[tribe]);
		dialog.show();
		dialog.setLevel(level);
		dialog.setLevelUpAnimation();
		dialog.setMonsterImage(level);
	}

	/**
	 * ゲームオーバー
	 */
	public void gameOver() {
		((Chronometer)findViewById(R.id.CHRO_Meter)).stop();
		// Every square reveals its monster, so the player sees the whole board at the end.
		for(Square square : images.squares) {
			square.setMonsterImage();
		}
		setStatus();
		// Offers a restart dialog once the status shows the final HP.
		new DialogPad(this).show();
	}

	/**
	 * 全モンスターを倒したかチェック
	 */
	public void gameWin() {
		// Remaining counts are read back from the labels, since they hold the only count state.
		int[] left = new int[monsterLevels];
		for(int i=0; i<monsterLevels; i++) {
			left[i] = Util.toInt(((TextView)findViewById(monsterNumId[i])).getText().toString());
		}
		// Fires only on the first check that finds all counts zero.
		if(!cleared && Util.Sum(left) == 0) {
			cleared = true;
			((Chronometer)findViewById(R.id.CHRO_Meter)).stop();
			Toast.makeText(this, R.string.clear, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 盤面のマスを並べるアダプタ
	 */
	public class SquareAdapter extends BaseAdapter {
		/**
		 * Sized once at construction from the static numRow and numCol.
		 */
		public Square[] squares = new Square[numRow * numCol];

		/**
		 * Builds all squares, places monsters at random, then stores each square's neighbour level
		 * sum, in that order because the sums need the placed monsters.
		 */
		public SquareAdapter(int[] monsterNum) {
			for(int row=0; row<numRow; row++) {
				for(int col=0; col<numCol; col++) {
					squares[getPosition(row, col)] = new Square(SweeperActivity.this, row, col);
				}
			}

			//空いているマスにレベルごとのモンスターを配置
			Random random = new Random();
			// monsterNum[i] monsters of level i + 1 are placed, retrying random squares until an
			// empty one is found; this needs the total to fit within the board.
			for(int i=0; i<monsterNum.length; i++) {
				for(int n=0; n<monsterNum[i]; n++) {
					Square square;
					do {
						square = squares[random.nextInt(squares.length)];
					} while(square.monsterLevel != 0);
					square.setMonsterLevel(i + 1);
				}
			}

			//周囲８マスのモンスターレベルの合計
			for(int row=0; row<numRow; row++) {
				for(int col=0; col<numCol; col++) {
					int sum = 0;
					for(int i=-1; i <= 1; i++) {
						for(int j=-1; j <= 1; j++) {
							// Skips the square itself and neighbours off the board edge.
							if((i != 0 || j != 0) && row+i >= 0 && row+i < numRow &&
									col+j >= 0 && col+j < numCol)
								sum += squares[getPosition(row+i, col+j)].monsterLevel;
						}
					}
					// E.g. a corner square with a level 2 to its right and a level 3 below stores
					// 5; with 8 neighbours at level 9 the sum reaches 72, the last index of num.
					squares[getPosition(row, col)].monsterSumLevel = sum;
				}
			}
		}

		/**
		 * One item per square, numRow * numCol in all.
		 */
		public int getCount() {
			return squares.length;
		}

		public Object getItem(int position) {
			return squares[position];
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * The Square itself is returned and convertView ignored, so each position keeps its own
		 * view and state.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			return squares[position];
		}
	}
}
