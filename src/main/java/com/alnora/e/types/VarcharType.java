/*
 * Text column whose declared type carries the given length, so 32 gives varchar(32).
 */
package com.alnora.e.types;

public final class VarcharType extends TextType {
    private int length;
    public VarcharType(int length) {
        this.length = length;
    }

    @Override
    public final String sqlTypeName() {
        return "varchar(" + length + ")";
    }
}
