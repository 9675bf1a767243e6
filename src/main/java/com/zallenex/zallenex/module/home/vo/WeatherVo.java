/*
 * Holds weather for a city, all as strings: its name, the current temperature, conditions, the
 * local city and today's temperature range.
 */
package com.zallenex.zallenex.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WeatherVo extends BaseVo {

    public String city_name;
    public String temperature;
    public String weather;
    public String local_city;
    public String today_temperature_area;
}
