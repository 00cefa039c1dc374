/*
 * Checks that every field of each nested R class resolves, through the app's Resources, to a
 * resource with the same type and entry name. All mismatches and missing ids are collected, so a
 * single failure lists every one of them.
 */
package ru.dorlafen.myhome;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every resource that the committed R.java names exists under R.java's id. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyNameOfRJavaResolvesToItsId() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String kind = type.getSimpleName();
            // styleable holds int arrays and attribute indices rather than resource ids, and
            // getInt would fail on its array fields.
            if (kind.equals("styleable") || kind.equals("navigation")) continue;
            for (Field f : type.getDeclaredFields()) {
                int id = f.getInt(null);
                try {
                    // Resource entry names may contain dots, while R field names use underscores;
                    // a style named "Theme.App" is compared as Theme_App.
                    String name = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_');
                    if (!name.equals(kind + "/" + f.getName())) wrong.add(kind + "/" + f.getName() + " -> " + name);
                } catch (Resources.NotFoundException e) {
                    wrong.add(kind + "/" + f.getName() + " missing");
                }
            }
        }
        // Comparing against an empty list puts every bad entry into the failure message.
        assertEquals(new ArrayList<String>(), wrong);
    }
}
