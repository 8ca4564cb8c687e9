package com.frame.abs.business.controller.popup.contactService;

import com.frame.abs.business.controller.v4.frame.BusinessControlFactoryBase;

/**
 * The contact-service popup (OpenContactServiceMsg / CloseContactServiceMsg and its rows).
 */
public class ContactServiceBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new ContactServiceComponent());
    }

    @Override
    protected void registerStateMachine() {
    }
}
