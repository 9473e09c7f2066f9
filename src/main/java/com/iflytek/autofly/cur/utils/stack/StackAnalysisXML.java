/*
 * Parses a fragment-stack XML resource into FragStackStuct entries with a pull parser. Each "frag"
 * start tag has its attributes resolved through the FragmentAttr styleable into a new entry. The
 * matching end tag appends that entry when its class name is non-empty, and other tags and text
 * are skipped. Any exception is rethrown as a RuntimeException naming the resource and parser
 * line, and the parser is closed in every case.
 */
package com.iflytek.autofly.cur.utils.stack;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.XmlRes;

import com.iflytek.autofly.mediagroup.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 堆栈结构的 XML 解析
 */
class StackAnalysisXML {
    /**
     * Only elements with exactly this name, compared case-sensitively, produce entries.
     */
    private static final String FRAG_TAG = "frag";    // Fragment标签标志
    private static final String TAG = "StackAnalysisXML";

    /**
     * 栈结构转换
     */
    public static List<FragStackStuct> inflate(Context context, @XmlRes int resource) {
        Resources res = context.getResources();
        XmlResourceParser parser = res.getXml(resource);
        List<FragStackStuct> result = new ArrayList<>(0);
        FragStackStuct temp = null;
        try {
            // The loop advances with next() until END_DOCUMENT.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (FRAG_TAG.equals(parser.getName())) {
                            // 转换有效标签的转换
                            TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser),
                                    R.styleable.FragmentAttr);
                            int lifeId = typedArray.getResourceId(2, -1);
                            String frag = typedArray.getString(7);
                            String action = typedArray.getString(0);
                            boolean isLaunchStack = typedArray.getBoolean(3, false);
                            int containerId = typedArray.getResourceId(1, -1);
                            String taskAffinity = typedArray.getString(8);
                            boolean isFloat = typedArray.getBoolean(4, false);
                            int mode = typedArray.getInt(5, 0);
                            String mutex = typedArray.getString(6);

                            typedArray.recycle();
                            temp = new FragStackStuct(containerId, isFloat, mutex);
                            temp.id = lifeId;
                            temp.mTaskAffinity = taskAffinity; // 将其设置为任务栈
                            temp.mIsFloating = isLaunchStack;
                            temp.name = frag;
                            temp.action = action;
                            // A mode outside 0 to 3 leaves launchMode null.
                            temp.launchMode = LaunchMode.getLaunchMode(mode);
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    case XmlPullParser.END_TAG:
                        // temp holds the entry from the latest frag start tag, and an entry
                        // without a class name is dropped here.
                        if (FRAG_TAG.equals(parser.getName()) && !TextUtils.isEmpty(temp.name)) {
                            result.add(temp);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            final String resourceName = res.getResourceName(resource);
            throw new RuntimeException("Exception inflating " + resourceName +
                    " line "
                    + parser.getLineNumber(), e);
        } finally {
            // The parser is closed on both normal return and exception.
            parser.close();
        }
        return result;
    }
}
