package cn.dralenex.cloudstorage.common.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.dralenex.cloudstorage.entity.Person;

/**
 * Reads the camera's face list (whitelist.xml): one "Person" element a person, its face id and
 * name as attributes ("ID", "Name") or as child elements of those names.
 */
public class AnalyzePull {

    private AnalyzePull() {
    }

    /** The people of the file; an unreadable file gives those read so far. */
    public static List<Person> readXML(String path) {
        List<Person> persons = new ArrayList<>();
        try (InputStream in = new FileInputStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            Person person = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("Person".equalsIgnoreCase(tag)) {
                        person = new Person();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            set(person, parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                    }
                } else if (event == XmlPullParser.TEXT && person != null && tag != null) {
                    set(person, tag, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    if ("Person".equalsIgnoreCase(parser.getName()) && person != null) {
                        persons.add(person);
                        person = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            LogUtils.i("AnalyzePull " + path + ": " + e);
        }
        return persons;
    }

    private static void set(Person person, String name, String value) {
        if ("ID".equalsIgnoreCase(name)) {
            person.setID(value);
        } else if ("Name".equalsIgnoreCase(name)) {
            person.setName(value);
        }
    }
}
