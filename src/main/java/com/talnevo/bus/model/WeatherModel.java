/*
 * Weather reply with its own response code and a nested data block of string fields: nowTemp,
 * temp, wind, pm, weatherStatus and weatherImage. All fields are private with getters only, so
 * neither class has setters or any other logic.
 */
package com.talnevo.bus.model;

public class WeatherModel {
    private String responseCode;
    private WeatherData responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public WeatherData getResponseData() {
        return responseData;
    }

    public static class WeatherData {
        private String nowTemp;
        private String temp;
        private String wind;
        private String pm;
        private String weatherStatus;
        private String weatherImage;

        public String getNowTemp() {
            return nowTemp;
        }

        public String getTemp() {
            return temp;
        }

        public String getWind() {
            return wind;
        }

        public String getPm() {
            return pm;
        }

        public String getWeatherStatus() {
            return weatherStatus;
        }

        public String getWeatherImage() {
            return weatherImage;
        }
    }
}
