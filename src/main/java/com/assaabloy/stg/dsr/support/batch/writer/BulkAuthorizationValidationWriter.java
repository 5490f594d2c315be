/*
 * Accepts each validated chunk of authorization beans and discards it, so the validation step
 * reads and processes items without writing anything.
 */
package com.assaabloy.stg.dsr.support.batch.writer;

import com.assaabloy.shared.dsr.model.external.BulkAuthorizationImportBean;

import java.util.List;

import org.springframework.batch.item.ItemWriter;
import org.springframework.stereotype.Component;

/**
 * No-op writer for the {@link BulkAuthorizationImportBean} validation step
 */
@Component("bulkAuthorizationValidationWriter")
public class BulkAuthorizationValidationWriter implements ItemWriter<BulkAuthorizationImportBean> {

    @Override
    public void write(List<? extends BulkAuthorizationImportBean> bulkAuthorizations) throws Exception {
        // Do Nothing here
    }

}
