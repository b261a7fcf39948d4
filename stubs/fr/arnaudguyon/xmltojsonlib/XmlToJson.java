// Stand-in for XmlToJson (fr.arnaudguyon.xmltojsonlib): converts XML text to JSON with android's
// XmlPullParser. Attributes and child elements become keys, repeated children (and paths given to
// forceList) become arrays, text-only elements become strings, other text goes under "content".
package fr.arnaudguyon.xmltojsonlib;

import android.util.Log;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XmlToJson {
    private static final String CONTENT = "content";

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    /** The converted document, or null if the XML could not be parsed. */
    public JSONObject toJson() {
        return json;
    }

    /** The JSON text, or null if the XML could not be parsed. */
    @Override
    public String toString() {
        return json == null ? null : json.toString();
    }

    public static class Builder {
        private final String xml;
        private final Set<String> forcedLists = new HashSet<>();

        public Builder(String xml) {
            this.xml = xml;
        }

        public Builder forceList(String path) {
            forcedLists.add(path);
            return this;
        }

        public XmlToJson build() {
            try {
                return new XmlToJson(convert());
            } catch (Exception e) {
                Log.e("XmlToJson", "Cannot convert XML", e);
                return new XmlToJson(null);
            }
        }

        private JSONObject convert() throws Exception {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Element root = null;
            List<Element> open = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Element parent = open.isEmpty() ? null : open.get(open.size() - 1);
                    Element element = new Element(parser.getName(),
                            (parent == null ? "" : parent.path) + "/" + parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (parent == null) {
                        root = element;
                    } else {
                        parent.children.add(element);
                    }
                    open.add(element);
                } else if (event == XmlPullParser.END_TAG) {
                    open.remove(open.size() - 1);
                } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                    open.get(open.size() - 1).text.append(parser.getText());
                }
            }
            if (root == null) {
                throw new IllegalArgumentException("No root element");
            }
            JSONObject result = new JSONObject();
            Object value = toValue(root);
            result.put(root.name, forcedLists.contains(root.path) ? new JSONArray().put(value) : value);
            return result;
        }

        private Object toValue(Element element) throws JSONException {
            String text = element.text.toString().trim();
            if (element.attributes.isEmpty() && element.children.isEmpty()) {
                return text;
            }
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> attribute : element.attributes.entrySet()) {
                object.put(attribute.getKey(), attribute.getValue());
            }
            Map<String, List<Element>> byName = new LinkedHashMap<>();
            for (Element child : element.children) {
                List<Element> same = byName.get(child.name);
                if (same == null) {
                    same = new ArrayList<>();
                    byName.put(child.name, same);
                }
                same.add(child);
            }
            for (Map.Entry<String, List<Element>> group : byName.entrySet()) {
                List<Element> same = group.getValue();
                if (same.size() == 1 && !forcedLists.contains(same.get(0).path)) {
                    object.put(group.getKey(), toValue(same.get(0)));
                } else {
                    JSONArray array = new JSONArray();
                    for (Element child : same) {
                        array.put(toValue(child));
                    }
                    object.put(group.getKey(), array);
                }
            }
            if (!text.isEmpty()) {
                object.put(CONTENT, text);
            }
            return object;
        }
    }

    private static final class Element {
        final String name;
        final String path;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Element> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Element(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }
}
