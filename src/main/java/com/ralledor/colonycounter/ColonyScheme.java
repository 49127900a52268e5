/*
 * Defines the fixed set of colony-counting schemes: each pairs a display name and an ordered list
 * of colour categories with a classifier that maps hue, saturation and value to an index into that
 * list. The static initializer builds every scheme once, with each medium scheme's category order
 * matching the indices its classifier returns, and collects three of them into the media list. The
 * auto scheme has no categories, is the only one marked split, and falls back to the constant-zero
 * classifier. A separate palette of ten named colour tokens is built alongside.
 */
package com.ralledor.colonycounter;

import android.graphics.Color;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ColonyScheme {
    public static final Factory FACTORY;
    private static final ColonyScheme AUTO;
    private static final ColonyScheme VIBRIO_CHROMO;
    private static final ColonyScheme TCBS;
    private static final ColonyScheme CHROMAGAR;
    private static final ColonyScheme TOTAL;
    private static final List<Factory.Token> TOKENS;
    private static final List<ColonyScheme> MEDIA_SCHEMES;
    private final String id;
    private final String name;
    /**
     * A classifier result is an index into this list, so its order must match the classifier's
     * outputs; the auto scheme's list is empty.
     */
    private final List<Category> categories;
    private final boolean split;
    /**
     * Receives hue, saturation and value as boxed Floats and returns a category index.
     */
    private final Function3<Float, Float, Float, Integer> classifier;

    /**
     * Each reference argument is checked for null and rejected with an exception naming the
     * parameter.
     */
    public ColonyScheme(String id, String name, List<Category> categories, boolean split, Function3<? super Float, ? super Float, ? super Float, Integer> classify) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(classify, "classify");
        this.id = id;
        this.name = name;
        this.categories = categories;
        this.split = split;
        // The cast is unchecked; it narrows the accepted wildcard type so getClassifier can hand
        // back a Float-typed function.
        this.classifier = (Function3<Float, Float, Float, Integer>) classify;
    }

    // Default-argument constructor: bit 8 of the mask defaults split to false, bit 16 the classifier to ZeroClassifier.
    public /* synthetic */ ColonyScheme(String id, String name, List categories, boolean split, Function3 classify, int mask, DefaultConstructorMarker marker) {
        // Example: the auto scheme passes mask 16 with a null classifier, so it gets
        // ZeroClassifier but keeps its split of true; the other schemes pass mask 8, which forces
        // split to false.
        this(id, name, categories, (mask & 8) != 0 ? false : split, (mask & 16) != 0 ? ZeroClassifier.INSTANCE : classify);
    }

    public static final ColonyScheme getAuto() {
        return AUTO;
    }

    /**
     * Holds only the chromogenic Vibrio, TCBS and CHROMagar schemes, in that order; neither auto
     * nor total is included.
     */
    public static final List<ColonyScheme> getMediaSchemes() {
        return MEDIA_SCHEMES;
    }

    public static final ColonyScheme getTotal() {
        return TOTAL;
    }

    public static final List<Factory.Token> getTokens() {
        return TOKENS;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isSplit() {
        return this.split;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final Function3<Float, Float, Float, Integer> getClassifier() {
        return this.classifier;
    }

    /**
     * Immutable label, note and packed ARGB colour; equality and hashing cover all three fields.
     */
    public static final class Category {
        private final String label;
        private final String note;
        private final int color;

        public Category(String label, String note, int color) {
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(note, "note");
            this.label = label;
            this.note = note;
            this.color = color;
        }

        public final int getColor() {
            return this.color;
        }

        public final String getLabel() {
            return this.label;
        }

        public final String getNote() {
            return this.note;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Category)) {
                return false;
            }
            Category category = (Category) obj;
            // Labels and notes are compared with null-tolerant equality before the colour.
            if (!Intrinsics.areEqual(this.label, category.label) || !Intrinsics.areEqual(this.note, category.note)) {
                return false;
            }
            if (this.color == category.color) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the three hashes with multiplier 31, consistent with equals.
            return ((this.label.hashCode() * 31) + this.note.hashCode()) * 31 + Integer.hashCode(this.color);
        }

        @Override
        public String toString() {
            return "Category(label=" + this.label + ", note=" + this.note + ", color=" + this.color + ')';
        }
    }

    /**
     * Has no state; its single instance FACTORY is passed to the static create, which delegates to
     * a private builder.
     */
    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Dereferences factory, so it throws if called before FACTORY is assigned.
         */
        public static final Category create(Factory factory, String label, String note, int color) {
            return factory.newCategory(label, note, color);
        }

        private final Category newCategory(String label, String note, int color) {
            return new Category(label, note, color);
        }

        /**
         * Named palette colour without a note; equality uses label and color.
         */
        public static final class Token {
            private final String label;
            private final int color;

            public Token(String label, int color) {
                Intrinsics.checkNotNullParameter(label, "label");
                this.label = label;
                this.color = color;
            }

            public final String getLabel() {
                return this.label;
            }

            public final int getColor() {
                return this.color;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Token)) {
                    return false;
                }
                Token token = (Token) obj;
                if (!Intrinsics.areEqual(this.label, token.label)) {
                    return false;
                }
                if (this.color == token.color) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                return (this.label.hashCode() * 31) + Integer.hashCode(this.color);
            }

            @Override
            public String toString() {
                return "Token(label=" + this.label + ", color=" + this.color + ')';
            }
        }

        /**
         * Returns the same object as getAuto.
         */
        public final ColonyScheme getDefaultScheme() {
            return AUTO;
        }
    }

    static {
        // Must run first, because every Factory.create call below dereferences FACTORY.
        FACTORY = new Factory(null);
        AUTO = new ColonyScheme("auto", "Auto \u00b7 differentiate by colour", CollectionsKt.emptyList(), true, null, 16, null);
        // Color.rgb packs opaque ARGB ints, e.g. rgb(40, 175, 110) gives 0xFF28AF6E; the three
        // categories sit at the indices VibrioClassifier returns: Green 0, Magenta 1, White 2.
        VIBRIO_CHROMO = new ColonyScheme("vibrio_chromo", "Chromogenic Vibrio", CollectionsKt.listOf(new Category[]{Factory.create(FACTORY, "Green", "V. parahaemolyticus / V. owensii  (pathogenic)", Color.rgb(40, 175, 110)), Factory.create(FACTORY, "Magenta", "other Vibrio groups", Color.rgb(200, 70, 160)), Factory.create(FACTORY, "White/colourless", "V. alginolyticus", Color.rgb(225, 222, 215))}), false, VibrioClassifier.INSTANCE, 8, null);
        // Yellow at 0 and Green at 1 match TcbsClassifier, which defaults to 1.
        TCBS = new ColonyScheme("tcbs", "TCBS (Vibrio)", CollectionsKt.listOf(new Category[]{Factory.create(FACTORY, "Yellow", "sucrose+  (V. cholerae, V. alginolyticus)", Color.rgb(240, 200, 30)), Factory.create(FACTORY, "Green", "sucrose\u2212  (V. parahaemolyticus, V. vulnificus)", Color.rgb(40, 170, 90))}), false, TcbsClassifier.INSTANCE, 8, null);
        // Mauve, Green/Turquoise and Colourless line up with ChromagarClassifier's results 0, 1
        // and 2.
        CHROMAGAR = new ColonyScheme("chromagar", "CHROMagar Vibrio", CollectionsKt.listOf(new Category[]{Factory.create(FACTORY, "Mauve", "V. parahaemolyticus", Color.rgb(150, 90, 165)), Factory.create(FACTORY, "Green/Turquoise", "V. cholerae / V. vulnificus", Color.rgb(40, 185, 165)), Factory.create(FACTORY, "Colourless", "other / non-target", Color.rgb(225, 220, 210))}), false, ChromagarClassifier.INSTANCE, 8, null);
        // One category, matching TotalClassifier's constant 0.
        TOTAL = new ColonyScheme("total", "Total only (no split)", CollectionsKt.listOf(Factory.create(FACTORY, "Colonies", "all colonies", Color.rgb(255, 200, 0))), false, TotalClassifier.INSTANCE, 8, null);
        // Ten tokens, independent of any scheme's categories and classifier.
        TOKENS = CollectionsKt.listOf(new Factory.Token[]{new Factory.Token("Red", Color.rgb(220, 60, 60)), new Factory.Token("Orange", Color.rgb(235, 140, 40)), new Factory.Token("Yellow", Color.rgb(240, 205, 40)), new Factory.Token("Green", Color.rgb(45, 170, 80)), new Factory.Token("Teal", Color.rgb(40, 185, 170)), new Factory.Token("Blue", Color.rgb(60, 110, 210)), new Factory.Token("Purple", Color.rgb(150, 90, 175)), new Factory.Token("Pink", Color.rgb(220, 80, 150)), new Factory.Token("White/Cream", Color.rgb(230, 226, 214)), new Factory.Token("Dark", Color.rgb(80, 80, 80))});
        // Built last, after the three schemes it lists are assigned; built any earlier, it would
        // hold nulls.
        MEDIA_SCHEMES = CollectionsKt.listOf(new ColonyScheme[]{VIBRIO_CHROMO, TCBS, CHROMAGAR});
    }
}
