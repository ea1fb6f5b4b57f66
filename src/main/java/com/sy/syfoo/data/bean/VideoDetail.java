package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class VideoDetail implements Serializable {
}
