/*
 * Parses an XML input stream into a list of SignalModel frames with a SAX handler. The handler
 * buffers element text, opens a model at each signal start tag, fills id, color and lumin as their
 * end tags close, and appends the model when the signal closes.
 */
package com.iflytek.autofly.cur.v.atmosphere;

import com.iflytek.autofly.cur.v.atmosphere.model.SignalModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * 用 SAX 解析氛围灯帧文件（assets/cockpit/*.xml）：
 * 每个 &lt;signal&gt; 是一帧，子元素 &lt;id&gt;、&lt;color&gt;（十进制 RGB）、&lt;lumin&gt;（亮度）
 */
public class SAXService {

    /**
     * Each call gets a new handler, so calls share no parsing state; parser and conversion errors
     * propagate to the caller.
     */
    public List<SignalModel> getSignal(InputStream is) throws Exception {
        SignalHandler handler = new SignalHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
        return handler.signals;
    }

    private static class SignalHandler extends DefaultHandler {
        private final List<SignalModel> signals = new ArrayList<>();
        private final StringBuilder text = new StringBuilder();
        private SignalModel current;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            // Clearing the buffer at every start tag keeps only the text since the last opened
            // element, so "<id> 3 </id>" yields "3" after the trim below.
            text.setLength(0);
            if ("signal".equals(qName)) {
                current = new SignalModel();
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            String value = text.toString().trim();
            // An id, color or lumin that appears outside any signal is dropped.
            if (current == null) {
                return;
            }
            switch (qName) {
                case "id":
                    // Integer.valueOf throws NumberFormatException for an empty or non-numeric id,
                    // which ends the whole parse.
                    current.setId(Integer.valueOf(value));
                    break;
                case "color":
                    current.setColor(value);
                    break;
                case "lumin":
                    current.setLumin(value);
                    break;
                case "signal":
                    // Unknown tags fall through the switch; only a closing signal adds the frame,
                    // and clearing current keeps later stray fields out of it.
                    signals.add(current);
                    current = null;
                    break;
            }
        }
    }
}
