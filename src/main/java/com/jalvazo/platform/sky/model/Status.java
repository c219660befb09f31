/*
 * The three states a result can be in: success, loading or error.
 */
package com.jalvazo.platform.sky.model;

public enum  Status {
    SUCCESS,
    LOADING,
    ERROR
}
