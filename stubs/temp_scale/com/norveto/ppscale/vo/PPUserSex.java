// TEMP stand-in for the scale SDK's sex enum (the real stand-in comes from the body-data work).
package com.norveto.ppscale.vo;

public enum PPUserSex {
    PPUserSexMale, PPUserSexFemal
}
