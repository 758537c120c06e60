/*
 * Writes DynamicDrawerItem objects to the store in two native calls. Property ids from
 * DynamicDrawerItem_ are cached in static fields. The first call sends four strings. The second
 * sends the fifth string and the numbers, and returns the id, which is stored on the object. The
 * nested Factory makes one cursor per transaction.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DynamicDrawerItemCursor extends Cursor<DynamicDrawerItem> {

    private final static DynamicDrawerItem_.DynamicDrawerItemIdGetter ID_GETTER = DynamicDrawerItem_.__ID_GETTER;

    /**
     * Property ids cached once. An id of 0 in put means the slot has nothing to write.
     */
    private final static int __ID_title = DynamicDrawerItem_.title.id;
    private final static int __ID_webViewUrl = DynamicDrawerItem_.webViewUrl.id;
    private final static int __ID_imageUrl = DynamicDrawerItem_.imageUrl.id;
    private final static int __ID_badgeText = DynamicDrawerItem_.badgeText.id;
    private final static int __ID_badgeApiUrl = DynamicDrawerItem_.badgeApiUrl.id;
    private final static int __ID_sectionIndex = DynamicDrawerItem_.sectionIndex.id;
    private final static int __ID_rowIndex = DynamicDrawerItem_.rowIndex.id;
    private final static int __ID_enabled = DynamicDrawerItem_.enabled.id;

    public DynamicDrawerItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DynamicDrawerItem_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DynamicDrawerItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DynamicDrawerItem entity) {
        String title = entity.title;
        // Null strings get id 0 and are skipped, so an absent title or imageUrl is not written.
        int __id2 = title != null ? __ID_title : 0;
        String webViewUrl = entity.webViewUrl;
        int __id3 = webViewUrl != null ? __ID_webViewUrl : 0;
        String imageUrl = entity.imageUrl;
        int __id4 = imageUrl != null ? __ID_imageUrl : 0;
        String badgeText = entity.badgeText;
        int __id5 = badgeText != null ? __ID_badgeText : 0;

        // Flag 1 opens a multi-call write. The key 0 is a placeholder here, because the entity id
        // goes with the closing call.
        collect400000(cursor, 0, 1,
                __id2, title, __id3, webViewUrl, __id4, imageUrl, __id5, badgeText);

        String badgeApiUrl = entity.badgeApiUrl;
        int __id6 = badgeApiUrl != null ? __ID_badgeApiUrl : 0;

        // Flag 2 closes the write with the entity id. sectionIndex, rowIndex and enabled (as 1 or
        // 0) go in numeric slots. The returned id is new when the item had id 0.
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id6, badgeApiUrl, 0, null, 0, null, 0, null,
                __ID_sectionIndex, entity.sectionIndex, __ID_rowIndex, entity.rowIndex, __ID_enabled, entity.enabled ? 1 : 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0);

        // Kept on the object so the next put updates this row.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DynamicDrawerItem> {
        @Override
        public Cursor<DynamicDrawerItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DynamicDrawerItemCursor(tx, cursor, boxStore);
        }
    }
}
