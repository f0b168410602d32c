package jp.co.garvaro;

/**
 * よく使うメソッドを管理
 *
 */
public class Util {

	/**
	 * 合計の計算
	 * @param arg
	 * @return
	 */
	public static int Sum(int ...arg){
		// Returns 0 when called with no arguments. Large totals wrap around silently.
		int ret=0;
		
		for(int i=0;i < arg.length; i++){
			ret += arg[i];
		}
		return ret;
	}
	
	/**
	 * int型の値を文字列に変換
	 * @param arg
	 * @return
	 */
	public static String toString(int arg){
		return Integer.toString(arg);
	}

	/**
	 * 文字列をint型に変換
	 * @param arg
	 * @return
	 */
	public static int toInt(String arg){
		// Throws NumberFormatException on null or non-numeric text.
		return Integer.parseInt(arg);
	}
	
	/**
	 * AdsMakerのURL
	 */
	public static String adMakerUrl = "http://images.ad-maker.info/apps/YOUR_APP_ID.html";
	
	/**
	 * 広告メーカー登録サイトID
	 */
	public static String siteId = "YOUR_SITE_ID";
	/**
	 * 広告メーカー登録ゾーンID
	 */
	public static String zoneId = "YOUR_ZONE_ID";
	

}
