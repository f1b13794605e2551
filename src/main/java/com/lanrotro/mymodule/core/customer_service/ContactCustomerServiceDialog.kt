/*
 * Declares a class with no constructor parameters, members or behaviour.
 */
package com.lanrotro.mymodule.core.customer_service

class ContactCustomerServiceDialog()
