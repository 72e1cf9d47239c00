/*
 * Groups the parts of a MongoDB write in one object: an insert document and its options, both as
 * Bson, plus an update document, the filter that selects what it updates, and the driver's
 * UpdateOptions. It only holds values and makes no database call, and every field starts null
 * until its setter runs.
 */
package com.branotia.transfer.objects.classification;

import com.mongodb.client.model.UpdateOptions;

import org.bson.conversions.Bson;

public class GwMongoModel {

    private Bson InsertDocument;
    /**
     * Typed as Bson, unlike updateOptions, which uses the driver's UpdateOptions class.
     */
    private Bson InsertDocumentOptions;
    private Bson updateDocument;
    private Bson updateFilterDocument;
    private UpdateOptions updateOptions;

    public Bson getInsertDocument() {
        return InsertDocument;
    }

    public void setInsertDocument(Bson insertDocument) {
        this.InsertDocument = insertDocument;
    }

    public Bson getInsertDocumentOptions() {
        return InsertDocumentOptions;
    }

    public void setInsertDocumentOptions(Bson insertDocumentOptions) {
        this.InsertDocumentOptions = insertDocumentOptions;
    }

    public Bson getUpdateDocument() {
        return updateDocument;
    }

    public void setUpdateDocument(Bson updateDocument) {
        this.updateDocument = updateDocument;
    }

    public Bson getUpdateFilterDocument() {
        return updateFilterDocument;
    }

    public void setUpdateFilterDocument(Bson filterUpdateDocument) {
        this.updateFilterDocument = filterUpdateDocument;
    }

    public UpdateOptions getUpdateOptions() {
        return updateOptions;
    }

    // Sets the options returned by getUpdateOptions().
    public void setUpdateDocumentOptions(UpdateOptions updateDocumentOptions) {
        this.updateOptions = updateDocumentOptions;
    }
}
