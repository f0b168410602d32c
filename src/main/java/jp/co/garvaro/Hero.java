/*
 * Tracks the player's hit points, level and experience for one game. The difficulty index picks
 * the starting HP and one of five experience threshold tables. A caller adds experience through
 * setExp and then calls levelUp, which raises the level when a threshold is passed and sets
 * isLevelUp for the caller to read. Reaching level n+1 needs expList[n-1] experience, so the top
 * level is the table length plus one.
 */
package jp.co.garvaro;

public class Hero {
	//経験値リスト
	//キッズ
	private int[] expList_Kids = {6, 16};
	//イージー
	private int[] expList_Easy = {10, 28, 60, 90};
	//ノーマル
	private int[] expList_Normal = {12, 36, 75, 140, 212, 290};
	//ハード
	private int[] expList_Hard = {15, 40, 82, 150, 250, 440, 720, 900};
	//エクストリーム
	private int[] expList_Extremely = {20, 50, 150, 300, 530, 850, 1260, 1880};
	

	
	public boolean isLevelUp;

	private int[] hitPointList = {5, 10, 15, 20, 40};
	public int hitPoint;
	public int level;
	public int exp;
	private int[] expList;
	private int difficulty;
	
	public Hero(int iDifficulty) {
		// The difficulty must be 0 to 4, or this lookup throws.
		hitPoint = this.hitPointList[iDifficulty];
		this.level = 1;
		this.exp = 0;
		this.difficulty = iDifficulty;
		
		//経験値の設定
		this.expList = getExpList();
		
	}
	
	public String getLevel() {
		return "Lv" + level;
	}
	
	public void setLevel(int iLevel){
		this.level = iLevel;
	}
	
	public String getHp() {
		// Clamps negative HP to zero in the field itself, so damage that overshoots reads as 0
		// from then on.
		hitPoint = hitPoint < 0 ? 0 : hitPoint;
		return "HP " + hitPoint;
	}
	
	/**
	 * Integer型で返す
	 * @return
	 */
	public int getHpInteger(){
		hitPoint = hitPoint < 0 ? 0 : hitPoint;
		return hitPoint;
	}
	
	public void setHp(int i){
		hitPoint = i;
	}
	
	public String getExp() { return Integer.toString(exp); }
	public int getExpInteger() { return exp; }
	public void setExp(int i){
		exp = i;
	}
	
	public String getNext() {
		// At the top level this shows 0; otherwise it shows the remaining gap, e.g. Easy at level
		// 2 with 20 exp shows 28-20=8.
		return (level - 1) >= expList.length ? "NE EXP 0" : "NE EXP " + (expList[level - 1] - exp);
	}
	
	/**
	 * 現在のレベルで得た経験値を返す（最大レベルでは10000）
	 * @return int
	 */
	public int getIncreased() {
		// Experience earned since the last threshold: Easy at level 3 with 40 exp gives 40-28=12;
		// level 1 returns the raw exp, and the top level returns 10000.
		return (level - 1) >= expList.length ? 10000 : level - 1 == 0 ? exp : exp - expList[level - 2];
	}
	
	/**
	 * 経験値に応じてレベルを上げる
	 */
	public void levelUp(){
		// Raises at most one level per call because of the break: Easy at level 1 with 30 exp
		// becomes level 2 even though 30 also passes 28. isLevelUp ends false when no threshold is
		// crossed.
		for (int i = 1; i <= expList.length; i++) {
			if (exp >= expList[i - 1] && level <= i) {
				level = i + 1;
				isLevelUp = true;
				break;
			} else {
				isLevelUp = false;
			}
		}
	}
	
	/**
	 * Returns null for a difficulty outside 0 to 4.
	 */
	public int[] getExpList(){
		int[] _expList = null;
		
		if(0==difficulty){
			_expList = this.expList_Kids;
		}
		else if(1==difficulty){
			_expList = this.expList_Easy;
		}
		else if(2==difficulty){
			_expList = this.expList_Normal;
		}
		else if(3==difficulty){
			_expList = this.expList_Hard;
		}
		else if(4==difficulty){
			_expList = this.expList_Extremely;
		}
		
		return _expList;
	}
	
	public int getFullHitPoint(){
		return hitPointList[difficulty];
	}
	
	/**
	 * HPが０以下かチェック
	 * @return
	 */
	public boolean isDead(){
		// Reads the raw field, so negative HP also counts as dead without a prior clamp.
		return this.hitPoint <= 0;
	}

}
