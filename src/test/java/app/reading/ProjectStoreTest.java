package app.reading;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjectStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ProjectStore store = ProjectStore.instance;

    private static Reading reading(String project, String treatment, long dateMs, long timeMs) {
        return new Reading(project, treatment, dateMs, timeMs, 12, 1200.0, 1.5, 150.0, 2, 0.1, 10.0,
                Arrays.asList(11, 13), "S1", "TCBS", "op", Arrays.asList("Yellow"), Arrays.asList(12));
    }

    @Test
    public void keepsProjectsReadingsAndTrayAcrossLoads() {
        store.addProject(context, "Pond");
        store.addProject(context, "Pond");
        Reading r = reading("Tank", "A", 1000L, 2000L);
        store.addReading(context, r);
        store.saveTray(context, Arrays.asList(new Rep(5, 50.0, 10.0), new Rep(7, -1.0, 1.0)));

        assertEquals(Arrays.asList("Pond", "Tank"), store.listProjects(context));
        assertEquals("Pond", store.getActiveProject(context));
        assertEquals(Collections.singletonList(r), store.loadReadings(context));
        assertEquals(Arrays.asList(new Rep(5, 50.0, 10.0), new Rep(7, -1.0, 1.0)), store.loadTray(context));
        store.clearTray(context);
        assertEquals(Collections.emptyList(), store.loadTray(context));
    }

    @Test
    public void sortsAProjectsReadingsByDateThenTime() {
        Reading late = reading("P", "A", 2000L, 10L);
        Reading earlyLater = reading("P", "A", 1000L, 30L);
        Reading earlyFirst = reading("P", "B", 1000L, 20L);
        store.addReading(context, late);
        store.addReading(context, reading("Other", "A", 500L, 5L));
        store.addReading(context, earlyLater);
        store.addReading(context, earlyFirst);
        assertEquals(Arrays.asList(earlyFirst, earlyLater, late), store.readingsForProject(context, "P"));
    }

    @Test
    public void deletingAProjectDropsItsReadingsAndMovesTheActiveOne() {
        store.addProject(context, "Keep");
        store.addProject(context, "Drop");
        Reading kept = reading("Keep", "A", 1L, 1L);
        store.addReading(context, kept);
        store.addReading(context, reading("Drop", "A", 1L, 2L));
        store.deleteProject(context, "Drop");
        assertEquals(Collections.singletonList("Keep"), store.listProjects(context));
        assertEquals(Collections.singletonList(kept), store.loadReadings(context));
        assertEquals("Keep", store.getActiveProject(context));
    }

    @Test
    public void savingOverUnreadableFilesKeepsTheirTextAside() throws Exception {
        File readings = new File(context.getFilesDir(), "readings.json");
        File projects = new File(context.getFilesDir(), "projects.json");
        String cut = "[{\"project\":\"Tank\",\"n\":12},{\"project\":\"Ta";
        Files.writeString(readings.toPath(), cut);
        Files.writeString(projects.toPath(), "[\"Tank\",\"Po");
        Reading r = reading("Pond", "A", 1000L, 2000L);
        store.addReading(context, r);
        assertEquals(Collections.singletonList(r), store.loadReadings(context));
        assertEquals(cut, Files.readString(new File(readings.getPath() + ".bad").toPath()));
        assertEquals("[\"Tank\",\"Po", Files.readString(new File(projects.getPath() + ".bad").toPath()));
    }
}
