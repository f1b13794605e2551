/*
 * Empty Serializable base type that the module's model classes extend, so they can be serialized.
 */
package com.lanrotro.treasuremodule.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
