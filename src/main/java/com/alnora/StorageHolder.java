/*
 * Abstract base that keeps a RecordStore passed in, for subclasses through a protected field.
 */
package com.alnora;

import com.alnora.store.RecordStore;

public abstract class StorageHolder {

    protected RecordStore storage;

    public StorageHolder(RecordStore storage) {
        this.storage = storage;
    }
}
