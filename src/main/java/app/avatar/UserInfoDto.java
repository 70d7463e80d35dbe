/*
 * Gson-mapped record of a user key, username and brand, with JSON names matching the field names.
 * Username and brand must be non-null while userKey may be null, and equality, hashing and the
 * text form use all three fields.
 */
package app.avatar;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoDto {
    @SerializedName("brand")
    private final String brand;
    @SerializedName("userKey")
    private final String userKey;
    @SerializedName("username")
    private final String username;

    public UserInfoDto(String userKey, String username, String brand) {
        // Only username and brand are checked, so a null userKey is accepted and stored as is.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(brand, "brand");
        this.userKey = userKey;
        this.username = username;
        this.brand = brand;
    }

    // Default-arguments constructor: bit 0 of the mask leaves userKey null
    public UserInfoDto(String userKey, String username, String brand, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0 of the mask is read; username and brand are always passed through unchanged.
        this((defaultsMask & 1) != 0 ? null : userKey, username, brand);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfoDto)) {
            return false;
        }
        UserInfoDto userInfoDto = (UserInfoDto) other;
        // Intrinsics.areEqual compares null-aware, so two instances whose userKeys are both null
        // still count as equal when the other fields match.
        if (!Intrinsics.areEqual(this.userKey, userInfoDto.userKey)
                || !Intrinsics.areEqual(this.username, userInfoDto.username)
                || !Intrinsics.areEqual(this.brand, userInfoDto.brand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null userKey contributes 0; with userKey null, username "a" (97) and brand "b" (98)
        // the result is (0 * 31 + 97) * 31 + 98 = 3105.
        int userKeyHash = 0;
        String userKey = this.userKey;
        if (userKey != null) {
            userKeyHash = userKey.hashCode();
        }
        return ((((userKeyHash * 0x1F) + this.username.hashCode()) * 0x1F) + this.brand.hashCode());
    }

    public String toString() {
        return "UserInfoDTO(userKey=" + this.userKey + ", username=" + this.username + ", brand=" + this.brand + ")";
    }
}
