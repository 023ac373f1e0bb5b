/*
 * A reply holding only a non-null boolean status.
 */
package com.belvetec.ang.api.model

data class TestModel(var status: Boolean)
