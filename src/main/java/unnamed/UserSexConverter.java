package unnamed;

import com.norveto.ppscale.vo.PPUserSex;

/**
 * 用户性别转换工具类
 * 用于PPUserSex枚举与整型值之间的转换
 */
public class UserSexConverter {

    /**
     * 将PPUserSex枚举值转换为整型值
     *
     * @param sex PPUserSex枚举值
     * @return 对应的整型值
     */
    public static int toSexCode(PPUserSex sex) {
        // Only male maps to 1; every other value maps to 0. A null argument throws, because
        // switching on a null enum fails.
        switch (sex) {
            case PPUserSexMale:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 将整型值转换为PPUserSex枚举值
     *
     * @param code 整型值
     * @return 对应的PPUserSex枚举值
     */
    public static PPUserSex fromSexCode(int code) {
        // Any code other than 1, including negative or unknown values, becomes female.
        return code == 1
                ? PPUserSex.PPUserSexMale
                : PPUserSex.PPUserSexFemal;
    }
}
