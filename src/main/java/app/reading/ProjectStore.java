/*
 * Keeps the app's data on the device in two places. One SharedPreferences file holds the settings,
 * the active project, the colour for each project and treatment, and the replicate tray as a JSON
 * string. projects.json and readings.json in the app's files directory hold the project names and
 * every reading. Nothing is cached: each call reads its store again, and each list change loads
 * the whole file, builds a new list and writes the whole file back. The load methods turn failures
 * into empty lists, while saveTray and saveReadings rethrow failures unchecked through
 * sneakyThrow.
 */
package app.reading;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.comparisons.ComparisonsKt;
import kotlin.io.FilesKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

/**
 * Simple on-device store for projects (list of names), all readings (one JSON file)
 * and a few preferences (active project, accent, language).
 */
public final class ProjectStore {
    private ProjectStore() {}
    /**
     * Shared instance; it has no fields, so all state lives in prefs and files and is read on each
     * call.
     */
    public static final ProjectStore instance = new ProjectStore();

    // --- preferences ---
    public void setDividerTipShown(Context c) { prefs(c).edit().putBoolean("dividerTip", true).apply(); }
    /**
     * Stays false until setDividerTipShown has run once.
     */
    public boolean isDividerTip(Context c) { return prefs(c).getBoolean("dividerTip", false); }
    /**
     * The null check keeps the result non-null for callers; "default" is also what an unset key
     * gives.
     */
    public String getAccent(Context c) { String v = prefs(c).getString("accent", "default"); return v == null ? "default" : v; }
    public void setAccent(Context c, String v) { prefs(c).edit().putString("accent", v).apply(); }
    public String getLanguage(Context c) { String v = prefs(c).getString("lang", "en"); return v == null ? "en" : v; }
    public void setLanguage(Context c, String v) { prefs(c).edit().putString("lang", v).apply(); }
    /** Theme mode, "system" by default. */
    public String getTheme(Context c) { String v = prefs(c).getString("theme", "system"); return v == null ? "system" : v; }
    public void setTheme(Context c, String v) { prefs(c).edit().putString("theme", v).apply(); }
    /** Marker colour, scale factor (1 = default) and ring visibility. */
    public int getMarkerColor(Context c) { return prefs(c).getInt("markerColor", Color.rgb(255, 60, 60)); }
    public void setMarkerColor(Context c, int color) { prefs(c).edit().putInt("markerColor", color).apply(); }
    public float getMarkerScale(Context c) { return prefs(c).getFloat("markerScale", 1f); }
    public void setMarkerScale(Context c, float v) { prefs(c).edit().putFloat("markerScale", v).apply(); }
    public boolean isMarkerRing(Context c) { return prefs(c).getBoolean("markerRing", true); }
    public void setMarkerRing(Context c, boolean v) { prefs(c).edit().putBoolean("markerRing", v).apply(); }

    /** Text scale factor (1 = default). */
    public float getTextScale(Context c) { return prefs(c).getFloat("textScale", 1f); }
    public void setTextScale(Context c, float v) { prefs(c).edit().putFloat("textScale", v).apply(); }

    /** Colour stored per project and treatment. */
    public void setColour(Context c, String key, String tr, int color) {
        // The key is "col::" + project + "::" + treatment, so project P1 and treatment T2 use
        // "col::P1::T2".
        prefs(c).edit().putInt("col::" + key + "::" + tr, color).apply();
    }
    public int getColour(Context c, String key, String tr) {
        // Gives Color.TRANSPARENT (0) when no colour has been stored for this project and
        // treatment.
        return prefs(c).getInt("col::" + key + "::" + tr, Color.TRANSPARENT);
    }

    /** Saved height of the settings panel (-1 = not set). */
    public int getSettingsHeight(Context c) { return prefs(c).getInt("settingsHeight", -1); }
    public void setSettingsHeight(Context c, int px) {
        prefs(c).edit().putInt("settingsHeight", px).apply();
    }

    // --- accessibility ---
    public void setBoldText(Context c, boolean on) { prefs(c).edit().putBoolean("boldText", on).apply(); }
    public boolean isBoldText(Context c) { return prefs(c).getBoolean("boldText", false); }
    /** Higher-contrast theme. */
    public boolean isHighContrast(Context c) { return prefs(c).getBoolean("hiContrast", false); }
    public void setHighContrast(Context c, boolean on) { prefs(c).edit().putBoolean("hiContrast", on).apply(); }

    // --- active project ---
    public String getActiveProject(Context c) { return prefs(c).getString("active", null); }
    public void setActiveProject(Context c, String name) { prefs(c).edit().putString("active", name).apply(); }

    // --- project list ---
    public List<String> listProjects(Context c) { return loadProjectNames(c); }

    /**
     * A name already in the list is not added again, but it still becomes the active project.
     */
    public void addProject(Context c, String name) {
        List<String> names = loadProjectNames(c);
        if (!names.contains(name)) { names.add(name); saveProjectNames(c, names); }
        setActiveProject(c, name);
    }
    /** Deletes a project and all its readings. */
    public void deleteProject(Context c, String name) {
        // The names are saved before the active project is reassigned, so listProjects reads the
        // list without the deleted name. Example: projects [A, B, C] with B active; deleting B
        // saves [A, C] and makes A active.
        List<String> names = loadProjectNames(c);
        List<String> kept = new ArrayList<>();
        for (String n : names) if (!n.equals(name)) kept.add(n);
        saveProjectNames(c, kept);
        List<Reading> all = loadReadings(c);
        List<Reading> keptR = new ArrayList<>();
        // Readings are matched by exact project name; all other readings are written back
        // unchanged.
        for (Reading r : all) if (!r.getProject().equals(name)) keptR.add(r);
        saveReadings(c, keptR);
        if (java.util.Objects.equals(getActiveProject(c), name)) {
            setActiveProject(c, CollectionsKt.firstOrNull(listProjects(c)));
        }
    }

    // --- readings ---
    public void addReading(Context c, Reading r) {
        // CollectionsKt.plus returns a new list with r at the end, so rs is not modified even when
        // it is the immutable emptyList that loadReadings gives for a missing file.
        List<Reading> rs = loadReadings(c);
        saveReadings(c, CollectionsKt.plus(rs, r));
        // Make sure the reading's project is in the project list.
        if (!loadProjectNames(c).contains(r.getProject())) {
            // The file is read a second time because this list is modified and saved, and
            // loadProjectNames gives a mutable list.
            List<String> names = loadProjectNames(c);
            names.add(r.getProject());
            saveProjectNames(c, names);
        }
    }
    /** Delete a single saved reading (matched by project + timestamp). */
    public void deleteReading(Context c, Reading r) {
        List<Reading> kept = new ArrayList<>();
        for (Reading x : loadReadings(c)) {
            // Matching uses only the project and timeMs, so every stored reading in that project
            // with the same timeMs is removed, even one that differs from r in other fields.
            boolean same = x.getProject().equals(r.getProject()) && x.getTimeMs() == r.getTimeMs();
            if (!same) kept.add(x);
        }
        saveReadings(c, kept);
    }
    /**
     * A missing file, unreadable text or a malformed entry all give an empty list rather than an
     * exception. An unreadable file is first renamed to readings.json.bad, so that the next save
     * doesn't write over the readings in it. Keys must match saveReadings.
     */
    public List<Reading> loadReadings(Context c) {
        File f = readingsFile(c);
        if (!f.exists()) return CollectionsKt.emptyList();
        try {
            // The whole file is read as UTF-8 and parsed as a single JSON array of reading
            // objects.
            JSONArray a = new JSONArray(FilesKt.readText(f, Charsets.UTF_8));
            List<Reading> out = new ArrayList<>();
            for (int i : RangesKt.until(0, a.length())) {
                JSONObject o = a.getJSONObject(i);
                // A missing "t" gives 0, and t is also the fallback for "d" below.
                long t = o.optLong("t");
                JSONArray repn = o.optJSONArray("repn");
                List<Integer> repCounts;
                if (repn != null) {
                    repCounts = new ArrayList<>();
                    // getInt throws on a value that is not a number, which sends the whole load to
                    // the catch.
                    for (int idx : RangesKt.until(0, repn.length())) repCounts.add(repn.getInt(idx));
                } else {
                    repCounts = CollectionsKt.emptyList();
                }
                JSONArray cn = o.optJSONArray("cn");
                List<String> colourNames;
                if (cn != null) {
                    colourNames = new ArrayList<>();
                    for (int idx : RangesKt.until(0, cn.length())) colourNames.add(cn.getString(idx));
                } else {
                    colourNames = CollectionsKt.emptyList();
                }
                JSONArray cc = o.optJSONArray("cc");
                List<Integer> colourCounts;
                if (cc != null) {
                    colourCounts = new ArrayList<>();
                    for (int idx : RangesKt.until(0, cc.length())) colourCounts.add(cc.getInt(idx));
                } else {
                    colourCounts = CollectionsKt.emptyList();
                }
                // Arguments follow the Reading constructor order. Missing keys use the defaults
                // given here: an entry with only "project" and "t" gets an empty treatment, a date
                // equal to its time, count 0, cfu and volume -1, both SDs 0, reps 1, dilution 1,
                // and empty lists and strings.
                out.add(new Reading(
                        o.optString("project"),
                        o.optString("tr", ""),
                        o.optLong("d", t),     // no "d" key: fall back to the time
                        t,
                        o.optInt("n"),
                        o.optDouble("cfu", -1),
                        o.optDouble("sdc", 0),
                        o.optDouble("sdf", 0),
                        o.optInt("rep", 1),
                        o.optDouble("vol", -1),
                        o.optDouble("dil", 1),
                        repCounts,
                        o.optString("sid", ""),
                        o.optString("med", ""),
                        o.optString("op", ""),
                        colourNames,
                        colourCounts));
            }
            return out;
        } catch (Exception e) { f.renameTo(new File(f.getPath() + ".bad")); return CollectionsKt.emptyList(); }
    }

    /**
     * After this, loadTray finds no "tray" key and returns an empty list.
     */
    public void clearTray(Context c) {
        prefs(c).edit().remove("tray").apply();
    }

    /**
     * Replaces the whole stored tray with the given list, stored as one JSON array under "tray".
     */
    public void saveTray(Context c, List<Rep> list) {
        try {
            JSONArray a = new JSONArray();
            for (Rep r : list) {
                // JSONObject.put throws JSONException for a NaN or infinite double, so a Rep with
                // such a cfu or dilution makes saveTray throw, and nothing is stored.
                a.put(new JSONObject().put("n", r.getCount()).put("cfu", r.getCfuPerMl()).put("dil", r.getDilution()));
            }
            prefs(c).edit().putString("tray", a.toString()).apply();
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    /** Loads the saved replicate tray. */
    public List<Rep> loadTray(Context c) {
        String json = prefs(c).getString("tray", null);
        // Null means the tray has never been saved or has been cleared; either way the result is a
        // new mutable list.
        if (json == null) return new ArrayList<>();
        // Unparsable tray JSON gives an empty list but stays in prefs until the next saveTray or
        // clearTray.
        try {
            JSONArray a = new JSONArray(json);
            List<Rep> out = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                // Keys and defaults match saveTray: a missing cfu gives -1 and a missing dilution
                // gives 1.
                out.add(new Rep(o.optInt("n"), o.optDouble("cfu", -1),
                        o.optDouble("dil", 1)));
            }
            return out;
        } catch (Exception e) { return new ArrayList<>(); }
    }

    /**
     * Keeps readings whose project equals projectName exactly, then sorts them ascending by dateMs
     * and then by timeMs. Example: (d=2, t=5), (d=1, t=9), (d=2, t=3) sort to (1, 9), (2, 3), (2,
     * 5). sortedWith is stable, so full ties keep their file order.
     */
    public List<Reading> readingsForProject(Context c, String projectName) {
        List<Reading> all = loadReadings(c);
        List<Reading> filtered = new ArrayList<>();
        for (Reading r : all) if (r.getProject().equals(projectName)) filtered.add(r);
        // Sort by the reading's date, then by its time.
        return CollectionsKt.sortedWith(filtered, ComparisonsKt.compareBy(DateSelector.instance, TimeSelector.instance));
    }

    // --- i/o ---
    private SharedPreferences prefs(Context c) { return c.getSharedPreferences("nova_projects", Context.MODE_PRIVATE); }
    private File projectsFile(Context c) { return new File(c.getFilesDir(), "projects.json"); }
    /**
     * Holds every reading of every project in one file, so each change rewrites all of them.
     */
    private File readingsFile(Context c) { return new File(c.getFilesDir(), "readings.json"); }

    /**
     * Returns a mutable list even when the file is missing or unreadable, because addReading
     * appends to it directly. An unreadable file is first renamed to projects.json.bad, as in
     * loadReadings.
     */
    private List<String> loadProjectNames(Context c) {
        File f = projectsFile(c);
        if (!f.exists()) return new ArrayList<>();
        try {
            JSONArray a = new JSONArray(FilesKt.readText(f, Charsets.UTF_8));
            List<String> out = new ArrayList<>();
            // getString converts a non-string entry, or throws if it cannot; a throw sends the
            // load to the catch and drops every name.
            for (int i = 0; i < a.length(); i++) out.add(a.getString(i));
            return out;
        } catch (Exception e) { f.renameTo(new File(f.getPath() + ".bad")); return new ArrayList<>(); }
    }
    private void saveProjectNames(Context c, List<String> names) {
        File f = projectsFile(c);
        // The names are written as a JSON array of strings in list order. This method has no
        // catch, so a failing write reaches the caller directly.
        JSONArray a = new JSONArray(names);
        FilesKt.writeText(f, a.toString(), Charsets.UTF_8);
    }

    /**
     * Keys must match loadReadings; repCounts, colourNames and colourCounts are each written as a
     * nested JSON array.
     */
    private void saveReadings(Context c, List<Reading> readings) {
        try {
            JSONArray a = new JSONArray();
            for (Reading r : readings) {
                a.put(new JSONObject()
                        .put("project", r.getProject())
                        .put("tr", r.getTreatment())
                        .put("d", r.getDateMs())
                        .put("t", r.getTimeMs())
                        .put("n", r.getCount())
                        .put("cfu", r.getCfuPerMl())
                        .put("sdc", r.getSdCount())
                        .put("sdf", r.getSdCfu())
                        .put("rep", r.getReps())
                        .put("vol", r.getVolumeMl())
                        .put("dil", r.getDilution())
                        .put("repn", new JSONArray(r.getRepCounts()))
                        .put("sid", r.getSampleId())
                        .put("med", r.getMedium())
                        .put("op", r.getOperator())
                        .put("cn", new JSONArray(r.getColourNames()))
                        .put("cc", new JSONArray(r.getColourCounts())));
            }
            // The file is written only after every entry has been built, so a put that throws (for
            // example a NaN cfu) leaves the old file as it was.
            FilesKt.writeText(readingsFile(c), a.toString(), Charsets.UTF_8);
        } catch (Throwable t) { throw sneakyThrow(t); }
    }

    /** Rethrows any exception, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(t)" so the
        // compiler sees that control ends there.
        throw (T) thrown;
    }
}
