/*
 * Holds one saved reading: its project and treatment, date and time stamps in ms, a count with its
 * cfu per ml and standard deviations, reps, volume and dilution, per-replicate counts, counts per
 * colour and sample details. All fields are final and set only by the constructor. ProjectStore
 * maps each field to one JSON key when writing and reading it back. equals and hashCode use every
 * field, and the lists are compared by content.
 */
package app.reading;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Reading {
    private final String project;
    private final String treatment;
    /**
     * dateMs and timeMs are separate; ProjectStore sets dateMs to timeMs when a stored entry has
     * no "d", and readingsForProject sorts by dateMs first, then timeMs.
     */
    private final long dateMs;
    private final long timeMs;
    private final int count;
    /**
     * ProjectStore gives -1 here when the stored entry has no "cfu".
     */
    private final double cfuPerMl;
    private final double sdCount;
    private final double sdCfu;
    private final int reps;
    private final double volumeMl;
    private final double dilution;
    /**
     * Nothing here checks that this list's size equals reps.
     */
    private final java.util.List<Integer> repCounts; // per-replicate counts
    private final String sampleId;
    private final String medium;
    private final String operator;
    /**
     * Kept as a list separate from colourCounts; nothing here checks that the two have the same
     * size.
     */
    private final java.util.List<String> colourNames;
    private final java.util.List<Integer> colourCounts; // counts per colour
    /**
     * Only the object parameters are null-checked, each throwing at once with its own name;
     * primitives take any value, including negative or NaN. The lists are stored as passed, not
     * copied, so a caller that still holds them can change them.
     */
    public Reading(String project, String treatment, long dateMs, long timeMs, int count, double cfuPerMl, double sdCount, double sdCfu, int reps, double volumeMl, double dilution, java.util.List<Integer> repCounts, String sampleId, String medium, String operator, java.util.List<String> colourNames, java.util.List<Integer> colourCounts) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(treatment, "treatment");
        Intrinsics.checkNotNullParameter(repCounts, "repCounts");
        Intrinsics.checkNotNullParameter(sampleId, "sampleId");
        Intrinsics.checkNotNullParameter(medium, "medium");
        Intrinsics.checkNotNullParameter(operator, "operator");
        Intrinsics.checkNotNullParameter(colourNames, "colourNames");
        Intrinsics.checkNotNullParameter(colourCounts, "colourCounts");
        this.project = project;
        this.treatment = treatment;
        this.dateMs = dateMs;
        this.timeMs = timeMs;
        this.count = count;
        this.cfuPerMl = cfuPerMl;
        this.sdCount = sdCount;
        this.sdCfu = sdCfu;
        this.reps = reps;
        this.volumeMl = volumeMl;
        this.dilution = dilution;
        this.repCounts = repCounts;
        this.sampleId = sampleId;
        this.medium = medium;
        this.operator = operator;
        this.colourNames = colourNames;
        this.colourCounts = colourCounts;
    }
    public String getProject() { return project; }
    public java.util.List<String> getColourNames() { return colourNames; }
    public java.util.List<Integer> getColourCounts() { return colourCounts; }
    public String getSampleId() { return sampleId; }
    public String getMedium() { return medium; }
    public String getOperator() { return operator; }
    /** Volume in ml. */
    public double getVolumeMl() { return volumeMl; }
    public String getTreatment() { return treatment; }
    public long getDateMs() { return dateMs; }
    public long getTimeMs() { return timeMs; }
    public int getCount() { return count; }
    public double getCfuPerMl() { return cfuPerMl; }
    public double getSdCount() { return sdCount; }
    public double getSdCfu() { return sdCfu; }
    public int getReps() { return reps; }
    public double getDilution() { return dilution; }
    public java.util.List<Integer> getRepCounts() { return repCounts; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Reading)) return false;
        Reading o = (Reading) other;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with Double.hashCode below.
        return Objects.equals(project, o.project)
                && Objects.equals(treatment, o.treatment)
                && dateMs == o.dateMs && timeMs == o.timeMs
                && count == o.count
                && Double.compare(cfuPerMl, o.cfuPerMl) == 0
                && Double.compare(sdCount, o.sdCount) == 0
                && Double.compare(sdCfu, o.sdCfu) == 0
                && reps == o.reps
                && Double.compare(volumeMl, o.volumeMl) == 0
                && Double.compare(dilution, o.dilution) == 0
                && Objects.equals(repCounts, o.repCounts)
                && Objects.equals(sampleId, o.sampleId)
                && Objects.equals(medium, o.medium)
                && Objects.equals(operator, o.operator)
                && Objects.equals(colourNames, o.colourNames)
                && Objects.equals(colourCounts, o.colourCounts);
    }

    @Override
    public int hashCode() {
        // No null checks are needed, because the constructor rejects null for every object field.
        int result = project.hashCode();
        // Each step multiplies by 31 before adding the next field, so the same values in different
        // fields give different hashes.
        result = result * 31 + treatment.hashCode();
        result = result * 31 + Long.hashCode(dateMs);
        result = result * 31 + Long.hashCode(timeMs);
        result = result * 31 + Integer.hashCode(count);
        result = result * 31 + Double.hashCode(cfuPerMl);
        result = result * 31 + Double.hashCode(sdCount);
        result = result * 31 + Double.hashCode(sdCfu);
        result = result * 31 + Integer.hashCode(reps);
        result = result * 31 + Double.hashCode(volumeMl);
        result = result * 31 + Double.hashCode(dilution);
        result = result * 31 + repCounts.hashCode();
        result = result * 31 + sampleId.hashCode();
        result = result * 31 + medium.hashCode();
        result = result * 31 + operator.hashCode();
        result = result * 31 + colourNames.hashCode();
        result = result * 31 + colourCounts.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, for example "repCounts=[12, 15]".
        return "Reading(project=" + project + ", treatment=" + treatment
                + ", dateMs=" + dateMs + ", timeMs=" + timeMs + ", count=" + count
                + ", cfuPerMl=" + cfuPerMl + ", sdCount=" + sdCount + ", sdCfu=" + sdCfu
                + ", reps=" + reps + ", volumeMl=" + volumeMl + ", dilution=" + dilution
                + ", repCounts=" + repCounts + ", sampleId=" + sampleId + ", medium=" + medium
                + ", operator=" + operator + ", colourNames=" + colourNames
                + ", colourCounts=" + colourCounts + ")";
    }
}
