/*
 * Loads product entries from an XML file at a fixed path into a static, insertion-ordered map
 * keyed by each product's keynum text, then answers lookups against that map. init must run first;
 * until it fills the map, every lookup returns null or false. Parsing walks pull-parser events,
 * building one Product when a product element opens and storing it when that element closes. A
 * missing file leaves the map unchanged, while a parse error keeps whatever products were stored
 * before the error.
 */
package com.iflytek.autofly.util.ca;

import android.util.Xml;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 读取产品线XML.
 *
 */

public class XmlParserUtil {

    private static final String TAG = XmlParserUtil.class.getName();
    /**
     * Keynum strings for lookups; they match only if the XML's keynum text is exactly the same
     * string.
     */
    public static final String KEY_ATMOSPHERE = "1004";
    public static final String KEY_LIGHT = "1002";
    private static final Map<String, Product> PRODUCT_MAP = new LinkedHashMap<String, Product>();
    private static String xmlPath  = "/resources/product_list.xml";


    public static Product getProduct(String key) {
        return PRODUCT_MAP.get(key);
    }

    public static boolean getProductVisible(String key) {
        Product value = PRODUCT_MAP.get(key);
        // An absent key counts as not visible, the same as a product whose visible text isn't
        // exactly "true".
        return value != null ? value.isVisible() :false;
    }

    public static Map<String, Product> getProducts () {
        // Returns the live static map itself, so any change a caller makes alters what every later
        // lookup sees.
        return PRODUCT_MAP;
    }

    public static void init(){
        Map<String, Product> tempMap = readFunctionStateFromXml();
        if(tempMap != null){
            // Merges rather than replaces: a second init overwrites matching keys but keeps
            // products missing from the new file.
            PRODUCT_MAP.putAll(tempMap);
        }
    }

    private static Map<String,Product> readFunctionStateFromXml() {
        Map<String, Product> productMap = null;
        XmlPullParser parser = Xml.newPullParser();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(xmlPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Product product = null;
        try {
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The map is created only on START_DOCUMENT, so a failure before that
                        // event makes this method return null.
                        productMap = new LinkedHashMap<String,Product>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if("product".equals(name)) {
                            product = new Product();
                        } else if ("keynum".equals(name)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, which the END_TAG case then ignores because it only reacts to
                            // product.
                            product.setKeyNum(parser.nextText());
                        } else if ("name".equals(name)) {
                            product.setName(parser.nextText());
                        } else if ("visible".equals(name)) {
                            product.setVisible(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("product".equals(parser.getName())) {
                            // A repeated keynum replaces the earlier product, but because this is
                            // a LinkedHashMap the entry keeps the first one's position.
                            productMap.put(product.getKeyNum(), product);
                            product = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return productMap;
    }

    public static class Product {
        private String name;
        private String keyNum;
        private boolean visible;

        public String getKeyNum() {
            return keyNum;
        }

        public String getName() {
            return name;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setKeyNum(String keyNum) {
            this.keyNum = keyNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVisible(String visible) {
            // Exact, case-sensitive match: "true" gives true, while "True", empty or absent text
            // gives false.
            this.visible = "true".equals(visible);
        }

        @NonNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Product{");
            sb.append("name=").append(name).append('\'');
            sb.append(", keyNum=").append(keyNum).append('\'');
            sb.append(", visible=").append(visible).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
