// Request signature: mediaSign(lang + unixtime), sent as "sig" with "unixtime".
function mediaHash(s) {
    var h = 0;
    for (var i = 0; i < s.length; i++) {
        h = (h * 31 + s.charCodeAt(i)) | 0;
    }
    return (h >>> 0).toString(16);
}

function mediaSign(s) {
    var key = "syfoo";
    return mediaHash(key + s) + mediaHash(s + key);
}
