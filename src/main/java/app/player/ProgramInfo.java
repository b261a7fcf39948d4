/*
 * Value record for one ranked program, built by RankingParser, with equality over its fields.
 * equals, hashCode and toString cover all twelve constructor fields; videoId is left out, which
 * costs nothing because the constructor copies id into it. Only rank can change after
 * construction, and since it takes part in equals and hashCode, set it before the object is used
 * as a key in a hash-based set or map.
 */
package app.player;

import com.sellelor.nicotap.nico.entity.LoadableInfo;
import com.sellelor.nicotap.nico.entity.SupplierType;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramInfo implements LoadableInfo {
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String title;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String id;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String communityName;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String communityId;
    public final boolean isCommunity;
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String thumbnailUrl;
    @org.jetbrains.annotations.NotNull()
    public final com.sellelor.nicotap.nico.entity.SupplierType supplierType;
    /**
     * watchCount, commentCount and elapsedMinutes may be null here; RankingParser always fills
     * them, using 0 for a blank count.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer watchCount;
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer commentCount;
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer elapsedMinutes;
    /**
     * The only non-final field; RankingParser sets 1-based positions in page order.
     */
    public int rank;
    /**
     * Every program RankingParser builds has a null description.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String description;
    /** The program's id, under the name the live pages read. */
    public final java.lang.String videoId;
    
    public ProgramInfo(@org.jetbrains.annotations.NotNull()
    java.lang.String title, @org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    java.lang.String communityName, @org.jetbrains.annotations.NotNull()
    java.lang.String communityId, boolean isCommunity, @org.jetbrains.annotations.NotNull()
    java.lang.String thumbnailUrl, @org.jetbrains.annotations.NotNull()
    com.sellelor.nicotap.nico.entity.SupplierType supplierType, @org.jetbrains.annotations.Nullable()
    java.lang.Integer watchCount, @org.jetbrains.annotations.Nullable()
    java.lang.Integer commentCount, @org.jetbrains.annotations.Nullable()
    java.lang.Integer elapsedMinutes, int rank, @org.jetbrains.annotations.Nullable()
    java.lang.String description) {
        super();
        this.title = title;
        this.id = id;
        this.communityName = communityName;
        this.communityId = communityId;
        this.isCommunity = isCommunity;
        this.thumbnailUrl = thumbnailUrl;
        this.supplierType = supplierType;
        this.watchCount = watchCount;
        this.commentCount = commentCount;
        this.elapsedMinutes = elapsedMinutes;
        this.rank = rank;
        this.description = description;
        // Keeps videoId equal to id for every instance, which is why equals and hashCode can skip
        // it.
        this.videoId = id;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        // The same reference is equal at once; null or another type is never equal; otherwise
        // every field must match, with Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (other instanceof ProgramInfo) {
                ProgramInfo info = (ProgramInfo) other;
                if (Intrinsics.areEqual(title, info.title) && Intrinsics.areEqual(id, info.id)
                        && Intrinsics.areEqual(communityName, info.communityName)
                        && Intrinsics.areEqual(communityId, info.communityId)
                        && isCommunity == info.isCommunity && Intrinsics.areEqual(thumbnailUrl, info.thumbnailUrl)
                        && Intrinsics.areEqual(supplierType, info.supplierType)
                        && Intrinsics.areEqual(watchCount, info.watchCount)
                        && Intrinsics.areEqual(commentCount, info.commentCount)
                        && Intrinsics.areEqual(elapsedMinutes, info.elapsedMinutes) && rank == info.rank
                        && Intrinsics.areEqual(description, info.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Each step adds one field's hash (0 for null, 1 or 0 for isCommunity) and multiplies by
        // 31, in the same field order as equals. Example: if every field hashes to 0 and rank is
        // 1, the result stays 0 until the elapsedMinutes step gives (0 * 31 + 1) * 31 = 31, and
        // description then adds 0.
        int result = (title != null ? title.hashCode() : 0) * 31;
        result = (result + (id != null ? id.hashCode() : 0)) * 31;
        result = (result + (communityName != null ? communityName.hashCode() : 0)) * 31;
        result = (result + (communityId != null ? communityId.hashCode() : 0)) * 31;
        result = (result + (isCommunity ? 1 : 0)) * 31;
        result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
        result = (result + (supplierType != null ? supplierType.hashCode() : 0)) * 31;
        result = (result + (watchCount != null ? watchCount.hashCode() : 0)) * 31;
        result = (result + (commentCount != null ? commentCount.hashCode() : 0)) * 31;
        result = ((result + (elapsedMinutes != null ? elapsedMinutes.hashCode() : 0)) * 31 + rank) * 31;
        return result + (description != null ? description.hashCode() : 0);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Produces ProgramInfo(title=..., id=..., ...) in constructor order, printing null for
        // absent values; videoId is not shown.
        return new StringBuilder("ProgramInfo(title=").append(title).append(", id=").append(id)
                .append(", communityName=").append(communityName).append(", communityId=").append(communityId)
                .append(", isCommunity=").append(isCommunity).append(", thumbnailUrl=").append(thumbnailUrl)
                .append(", supplierType=").append(supplierType).append(", watchCount=").append(watchCount)
                .append(", commentCount=").append(commentCount).append(", elapsedMinutes=").append(elapsedMinutes)
                .append(", rank=").append(rank).append(", description=").append(description).append(")")
                .toString();
    }
}
