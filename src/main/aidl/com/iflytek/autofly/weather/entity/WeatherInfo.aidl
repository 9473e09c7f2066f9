package com.iflytek.autofly.weather.entity;

parcelable WeatherInfo;
