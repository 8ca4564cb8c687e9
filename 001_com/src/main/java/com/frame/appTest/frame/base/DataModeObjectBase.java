package com.frame.appTest.frame.base;

/**
 * Base of the shell's data models (files read into objects), as Factoray.getModel returns them.
 */
public class DataModeObjectBase {
}
