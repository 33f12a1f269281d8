/*
 * Holds a process-wide list of entries and a map from entry name to drawable. getAll fills the
 * static list from the bundled items.json asset on first use and returns that same list
 * afterwards. search filters the list by a substring of the name. The map is filled once when the
 * class loads, and EmergencyActivity reads it to pick an entry's image. search sees entries only
 * after getAll has run, because it reads the static list directly.
 */
package com.zenravel.app;

import android.content.Context;

import com.zenravel.firstaid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmergencyUtils {

	/**
	 * Shared by every caller: getAll fills it, search reads it, and MainActivity assigns it back
	 * when the search box is cleared, so it serves as the unfiltered list.
	 */
	public static List<Emergency> emergencyList = new ArrayList<Emergency>();
	/**
	 * Keyed by entry name and looked up with exact string equality against Emergency.name; the
	 * values are drawable resource ids.
	 */
	public static Map<String, Integer> symptomImages = new HashMap<String, Integer>();
	
	static {
		symptomImages.put("烫伤", R.drawable.tangshang);
		symptomImages.put("发烧", R.drawable.fashao);
		symptomImages.put("牙痛", R.drawable.yatong);
		symptomImages.put("扭伤", R.drawable.niushang);
		symptomImages.put("食物中毒", R.drawable.shiwuzhongdu);
		symptomImages.put("煤气中毒", R.drawable.meiqizhongdu);
		symptomImages.put("酒精中毒", R.drawable.jiujingzhongdu);
		symptomImages.put("鱼骨刺喉", R.drawable.yucikahou);
		symptomImages.put("中暑", R.drawable.zhongshu);
		symptomImages.put("腹痛", R.drawable.futong);
		symptomImages.put("流鼻血", R.drawable.liubixue);
		symptomImages.put("头痛", R.drawable.toutong);
		symptomImages.put("癫痫", R.drawable.dianxian);
		symptomImages.put("神经衰弱", R.drawable.shenjingshuairuo);
		symptomImages.put("呼吸困难", R.drawable.huxikunnan);
		symptomImages.put("急性肺炎", R.drawable.jixingfeiyan);
		symptomImages.put("胃痉挛", R.drawable.weijingnuan);
		symptomImages.put("心绞痛", R.drawable.xinjiaotong);
		symptomImages.put("脑溢血", R.drawable.naoyixue);
		symptomImages.put("昏迷", R.drawable.hunmi);
		symptomImages.put("窒息", R.drawable.zhixi);
		symptomImages.put("蜜蜂蜇伤", R.drawable.mifengzheshang);
		symptomImages.put("抽筋", R.drawable.choujin);
		symptomImages.put("中风", R.drawable.zhongfeng);
		symptomImages.put("触电", R.drawable.chudian);
		symptomImages.put("宠物咬伤", R.drawable.chongwuyaoshang);
		symptomImages.put("出血", R.drawable.chuxie);
		symptomImages.put("头部受伤", R.drawable.toubushoushang);
		symptomImages.put("突发性耳聋", R.drawable.erlong);
		symptomImages.put("心脏骤停", R.drawable.xinzangzhouting);
		symptomImages.put("人工呼吸", R.drawable.rengonghuxi);
		symptomImages.put("炸伤", R.drawable.zhashang);
		symptomImages.put("服错药物", R.drawable.fucuoyaowu);
		symptomImages.put("骨折", R.drawable.guzhe);
		symptomImages.put("溺水", R.drawable.nishui);
		symptomImages.put("手指切断", R.drawable.shouzhiqieduan);
		symptomImages.put("异物卡喉", R.drawable.yiwukahou);
		symptomImages.put("木刺", R.drawable.muci);
		symptomImages.put("烧伤", R.drawable.shaoshnag);
		symptomImages.put("手指切伤", R.drawable.shouzhiqieshang);
		symptomImages.put("失血性休克", R.drawable.shixuexingxiuke);
		symptomImages.put("异物入眼", R.drawable.yiwuruyan);
		symptomImages.put("胃穿孔", R.drawable.weichuankong);
		symptomImages.put("指甲受挫", R.drawable.zhijiashoucuo);
	}

	/**
	 * Case-sensitive substring match on name that returns a new list in source order; for example,
	 * the keyword 中毒 would match 食物中毒 and 煤气中毒. An empty keyword matches every entry.
	 */
	public static List<Emergency> search(String keyWords) {
		List<Emergency> list = new ArrayList<Emergency>();
		for (Emergency emergency : emergencyList) {
			if (emergency.name.contains(keyWords)) {
				list.add(emergency);
			}
		}
		return list;
	}

	public static List<Emergency> getAll(Context context) {
		// Loads only while the list is empty, so later calls return the cached list. If parsing
		// fails before the first entry is added, the next call tries again; if it fails after some
		// entries are added, those entries are kept and no reload happens.
		if (null == emergencyList || emergencyList.size() < 1) {
			try {
				String json = AssetUtils.readString(context, "items.json");
				// items.json must hold a top-level JSON array of objects.
				JSONArray jsonObjs = new JSONArray(json);
				for (int i = 0; i < jsonObjs.length(); i++) {
					JSONObject jsonObj = jsonObjs.getJSONObject(i);
					// optString gives an empty string for a missing key, so absent fields become
					// empty rather than null, and the detail views then skip them.
					String name = jsonObj.optString("name");
					String symptom = jsonObj.optString("symptom");
					String treatments = jsonObj.optString("treatments");
					String prohibit = jsonObj.optString("prohibit");
					String attention = jsonObj.optString("attention");
					String affect = jsonObj.optString("affect");
					String reason = jsonObj.optString("reason");
					String hint = jsonObj.optString("hint");
					String define = jsonObj.optString("define");
					String summary = jsonObj.optString("summary");

					Emergency emergency = new Emergency(name, symptom, treatments, prohibit, attention, affect, reason, hint, define, summary);
					emergencyList.add(emergency);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return emergencyList;
	}

}
