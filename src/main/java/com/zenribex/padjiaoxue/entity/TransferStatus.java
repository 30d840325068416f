/*
 * Names the four states a transfer can hold; TransferProgress starts at WAIT.
 */
package com.zenribex.padjiaoxue.entity;

public enum TransferStatus {
    WAIT, PROGRESS, FINISH,FAILED
}
