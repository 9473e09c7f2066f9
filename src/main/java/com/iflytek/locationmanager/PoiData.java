package com.iflytek.locationmanager;

/**
 * The current position as the location provider reports it: coordinates, city and address
 * details. Fields the provider does not return stay null (or 0 for the coordinates); the city
 * starts empty, as the program page reads it before any fix.
 */
public class PoiData {
    private double lat;
    private double lng;
    private String city = "";
    private String address;
    private String description;
    private String district;
    private String street;
    private String poiName;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    @Override
    public String toString() {
        return "PoiData{lat=" + lat + ", lng=" + lng + ", city=" + city + ", address=" + address
                + ", description=" + description + ", district=" + district + ", street=" + street
                + ", poiName=" + poiName + "}";
    }
}
