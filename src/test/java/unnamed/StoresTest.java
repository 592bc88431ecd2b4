/*
 * Checks three small value holders. The PropertyStore made by its factory is backed by a
 * PersistableBundle, PreferenceStore persists one string document, and a TaskResult is built from
 * a code, flags and a description.
 */
package unnamed;

import android.os.PersistableBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void thePropertyStoreKeepsTypedValuesInItsLiveBundle() {
        PropertyStore store = PropertyStoreFactory.createPropertyStore();
        assertTrue(store instanceof PersistableBundleStore);
        store.putString("name", "value");
        store.putLong("when", 12L);

        // toObject hands out the live bundle rather than a copy, so the boolean put into it below
        // is then read through the store.
        PersistableBundle bundle = (PersistableBundle) store.toObject();
        assertEquals("value", bundle.getString("name"));
        bundle.putBoolean("flag", true);
        assertTrue(store.getBoolean("flag", false));
        assertEquals(Long.valueOf(12), store.getLong("when"));
        // A missing integer reads as 0, not null, while containsKey still reports the key as
        // absent.
        assertEquals(Integer.valueOf(0), store.getInteger("missing"));
        assertFalse(store.containsKey("missing"));
        assertFalse(store.getBoolean("missing", false));
    }

    @Test
    public void thePreferenceStoreKeepsTheLastDocument() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Before anything is saved the stored document is the empty string.
        assertEquals("", store.getData());
        store.saveData("first");
        store.saveData("second");
        // A second instance reads the same preferences, so the later save has replaced the earlier
        // one and outlives the store that wrote it.
        assertEquals("second", new PreferenceStore(RuntimeEnvironment.getApplication()).getData());
    }

    @Test
    public void aTaskResultKeepsItsValuesInOrder() {
        TaskResult result = TaskResultFactory.newTaskResult(3, 5, "done");
        assertEquals(3, result.getCode());
        assertEquals(5, result.getFlags());
        assertEquals("done", result.getDescription());
    }
}
