package com.nightonke.boommenu.Piece;

/**
 * Replacement for the boom-menu library, which no registry serves: how many pieces (and so
 * buttons) the menu has.
 */
public enum PiecePlaceEnum {
    DOT_4_2(4);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
