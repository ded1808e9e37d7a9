package com.melravik.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the address screens: the province / city / district table (initProvinceData), the
 * place being chosen (current*) and the one the address holds (province, city, district).
 */
public abstract class CommonSelectCityActivity extends CommonActivity {
	/** 所有省 */
	protected String[] provinces;
	/** 省 -> 市 */
	protected Map<String, String[]> citiesByProvince = new HashMap<String, String[]>();
	/** 市 -> 区县 */
	protected Map<String, String[]> districtsByCity = new HashMap<String, String[]>();
	/** 当前选中的省、市、区 */
	protected String currentProvince = "", currentCity = "", currentDistrict = "";
	/** 地址的省、市、区 */
	protected String province = "", city = "", district = "";

	/**
	 * Reads res/raw/province_data: a line per province, followed by a line per city of it,
	 * " city:district district ...". City names are unique across the table.
	 */
	protected void initProvinceData() {
		Map<String, List<String>> cityLists = new LinkedHashMap<String, List<String>>();
		List<String> cities = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResources().openRawResource(R.raw.province_data), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.startsWith(" ")) {
					cities = new ArrayList<String>();
					cityLists.put(line, cities);
					continue;
				}
				int colon = line.indexOf(':');
				String name = line.substring(1, colon);
				cities.add(name);
				districtsByCity.put(name, line.substring(colon + 1).split(" "));
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		provinces = cityLists.keySet().toArray(new String[0]);
		for (Map.Entry<String, List<String>> entry : cityLists.entrySet()) {
			citiesByProvince.put(entry.getKey(), entry.getValue().toArray(new String[0]));
		}
	}
}
