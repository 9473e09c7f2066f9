/*
 * Keeps a static map of product feature settings keyed by each product's keynum text, filled by
 * init from an XML file on the device. init reads the file with a pull parser that builds one
 * Product per product element from its keynum, name and visible children, then merges the result
 * into the map. Before init runs, or for a key the file lacks, getProduct returns null and
 * getProductVisible returns false.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.util;

import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParserUtil {

    /**
     *  本地的自动配置文件，产品是否显示功能设置文件
     */
    private static final Map<String, Product> productList = new HashMap<>();

    /**
     * 获取自动配置文件中某个功能的配置
     * @param productKey 功能的key
     * @return 产品的Product
     */
    public static Product getProduct(String productKey) {
        Product product = productList.get(productKey);
        if (product == null) {
            return null;
        }
        return product;
    }

    /**
     * 获取自动配置文件是否设置显示某个功能
     * @param productKey 功能的key
     * @return 产品是否配置显示
     */
    public static boolean getProductVisible(String productKey) {
        Product product = productList.get(productKey);
        if (product != null) {
            return product.isVisible();
        }
        return false;
    }

    public static Map<String,Product> getProducts() {
        // The live map is returned, not a copy, so changes made through it affect every later
        // lookup.
        return productList;
    }


    /**
     * 读取自动配置文件
     */
    public static void init() {
        // putAll merges, so calling init again replaces entries whose key reappears and keeps all
        // others.
        productList.putAll(readFunctionStateFromXml());
    }

    /**
     * 读取产品配置xml，决定一些产品配置
     * @return  key 功能code
     */
    private static Map<String,Product> readFunctionStateFromXml() {
        XmlPullParser m = Xml.newPullParser();
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream("/resources/product_list.xml");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file yields an empty map, which leaves existing entries as they were.
            return new HashMap<>();
        }

        Map<String,Product> productList = null;
        Product product = null;

        try {
            m.setInput(inputStream, "utf-8");
            int event = m.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // A fresh parser's first event is START_DOCUMENT, so the map exists before
                        // any tag is handled.
                        productList = new HashMap<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = m.getName();
                        if ("product".equals(name)) {
                            product = new Product();
                        } else if ("keynum".equals(name)) {
                            // nextText returns the element's text and leaves the parser on that
                            // element's END_TAG. The END_TAG case below therefore sees keynum,
                            // name or visible, not product.
                            product.setKeyNum(m.nextText());
                        } else if ("name".equals(name)) {
                            product.setName(m.nextText());
                        } else if ("visible".equals(name)) {
                            product.setVisible(m.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("product".equals(m.getName())) {
                            // For a product element whose keynum child holds A and whose visible
                            // child holds true, this stores a visible Product under key A. A later
                            // product with the same keynum replaces it.
                            productList.put(product.getKeyNum(),product);
                            product = null;
                        }
                        break;
                }
                event = m.next();// 更新解析器的当前事件和属性值
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse or read error the loop stops, and the products stored so far are still
            // returned.
            e.printStackTrace();
        } finally {
            try {
                // Closing happens in finally, so the file is released on both success and failure.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return productList;
    }

    public static class Product  {
        private  String name ;
        private  String keyNum ;
        private  boolean visible ;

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

        /**
         * 设置是否显示
         * @param visible "true" 显示 其他为不显示
         */
        public void setVisible(String visible) {
            // The match is exact and case-sensitive: "true" gives visible, while "TRUE", " true"
            // with a leading space, or null all give hidden.
            this.visible = "true".equals(visible);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Product{");
            sb.append("name=").append(name).append('\'');
            sb.append(", keyNum=").append(keyNum).append('\'');
            sb.append(", visible=").append(visible).append('\'');
            sb.append("}");
            return sb.toString();
        }
    }

}
