/*
 * Maps a difficulty index from 0 to 4 to game parameters: the number of monster levels, a row
 * count and the monster count for each level. The index goes straight into the lookup arrays, so
 * values outside 0 to 4 throw in getMonster and getRowNum. getMonsterNum instead falls back to a
 * five-level default.
 */
package jp.co.garvaro;

public class Difficulty {
	//難易度ごとのモンスターレベル数
	private int[] difficultyList = {3, 5, 7, 9, 9};
	private int[] rowNumList = {8, 18, 29, 37, 44};
	
	//難易度
	private int difficulty;
	
	public Difficulty(int iDifficulty){
		this.difficulty = iDifficulty;
	}
	public int getMonster(){
		return difficultyList[this.difficulty];
	}
	
	public int getRowNum(){
		return rowNumList[this.difficulty];
	}
	/**
	 * レベルごとのモンスター数の設定
	 * @return
	 */
	public int[] getMonsterNum(){
		int[] result;
		
		// Each array has one entry per monster level, and its length matches difficultyList; case
		// 1 has 5 entries for 5 levels, totalling 48 monsters.
		switch(difficulty){
			//キッズ（レベル１～３）
			case 0:
				result = new int[]{10, 9, 1};
				
				break;
			case 1:
				result = new int[]{20, 14, 8, 4, 2};
				
				break;
			case 2:
				result = new int[]{24, 18, 12, 8, 4, 2, 1};
				
				break;
			case 3:
				result = new int[]{30, 22, 16, 12, 8, 6, 4, 2, 1};
				
				break;
			case 4:
				result = new int[]{40, 28, 22, 18, 14, 12, 8, 5, 2};
				
				break;
			default:
				result = new int[]{20, 16, 12, 8, 4};
		}
		return result;
	}

}
