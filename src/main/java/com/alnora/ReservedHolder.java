/*
 * Final class that declares no members and has no behavior of its own.
 */
package com.alnora;

public final class ReservedHolder {}
