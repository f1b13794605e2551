package com.lanrotro.basicmodule.utils

object Preconditions {
    /**
     * Ensures that an object reference is not null.
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if `reference` is null
     */
    fun <T : Any> checkNotNull(reference: T?): T {
        if (reference == null) {
            throw NullPointerException()
        }
        return reference
    }
}
