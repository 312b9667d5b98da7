package com.dorlerel.edukasianakmuslim;

/**
 * Pictures, clips and titles that the prayer screens step through. Arrays read together by one
 * screen have the same length.
 */
public class Sumber {
    // Takbiratul ihram: raising the hands, then folding them for the opening supplication.
    public int[] takbiratulPictures = {R.drawable.image_takbir, R.drawable.image_sedekap};
    public Integer[] takbiratulSounds = {R.raw.sholat_takbiratul1, R.raw.sholat_iftitah};
    public int[] takbiratulJuduls = {R.string.rukun2, R.string.rukun3};

    // Al-Fatihah, verse by verse.
    public int[] fatihahPictures = {R.drawable.s_1_1, R.drawable.s_1_2, R.drawable.s_1_3, R.drawable.s_1_4,
            R.drawable.s_1_5, R.drawable.s_1_6, R.drawable.s_1_7};
    public int[] fatihahSounds = {R.raw.s_1_1, R.raw.s_1_2, R.raw.s_1_3, R.raw.s_1_4,
            R.raw.s_1_5, R.raw.s_1_6, R.raw.s_1_7};
    public int[] fatihahJuduls = {R.string.rukun4, R.string.rukun4, R.string.rukun4, R.string.rukun4,
            R.string.rukun4, R.string.rukun4, R.string.rukun4};

    public int[] rukukPictures = {R.drawable.image_rukuk};

    public int[] tashawalPictures = {R.drawable.tash_awal1, R.drawable.besar_gbr_tash1};
    public int[] tashawalSounds = {R.raw.sholat_tashahud_awal, R.raw.tasyahudawwal};

    public int[] tashakhirPictures = {R.drawable.tash_akhir_belakang1, R.drawable.besar_gbr_tash2};
    public int[] tashakhirSounds = {R.raw.sholat_tashahud_akhir, R.raw.sholat_tashahud_akhir_doa};
}
