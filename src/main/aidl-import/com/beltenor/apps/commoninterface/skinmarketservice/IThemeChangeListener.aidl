package com.beltenor.apps.commoninterface.skinmarketservice;

interface IThemeChangeListener {

}
