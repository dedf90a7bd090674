// Stand-in for the scale SDK's PPUserSex (com.norveto.ppscale, a private SDK no registry serves):
// the two constants the app's code names.
package com.norveto.ppscale.vo;

public enum PPUserSex {
    PPUserSexFemal,
    PPUserSexMale
}
