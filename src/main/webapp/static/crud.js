var D, G;
function gt(g) { return $(g).data('treegrid') ? 'treegrid' : 'datagrid'; }
function sel(g) { var r = $(g)[gt(g)]('getSelected'); if (!r) $.messager.alert('提示', '请选择一条记录'); return r; }
function withId(url, id) { return url + (url.indexOf('?') < 0 ? '?' : '&') + 'id=' + id; }
function openDlg(g, title, url) {
  G = g;
  D = $('<div/>').dialog({title: title, href: url, width: 520, height: 420, modal: true,
    onClose: function () { $(this).dialog('destroy'); }});
}
function add(g, url) { openDlg(g, '新增', url); }
function edit(g, url) { var r = sel(g); if (r) openDlg(g, '编辑', withId(url, r.id)); }
function info(g, url) { var r = sel(g); if (r) openDlg(g, '详情', withId(url, r.id)); }
function save(url, f) {
  $(f || '#fm').form('submit', {url: url, success: function (d) {
    d = $.parseJSON(d);
    $.messager.alert('提示', d.message);
    if (d.success) { D.dialog('close'); $(G)[gt(G)]('reload'); }
  }});
}
function del(g, url) {
  var rs = $(g)[gt(g)]('getSelections');
  if (!rs.length) return $.messager.alert('提示', '请选择要删除的记录');
  $.messager.confirm('提示', '确定删除选中的记录吗？', function (ok) {
    if (ok) $.post(url, {id: $.map(rs, function (r) { return r.id; }).join(',')}, function (d) {
      $.messager.alert('提示', d.message); $(g)[gt(g)]('reload');
    }, 'json');
  });
}
function esc(v) { return v == null ? '' : $('<div/>').text(v).html(); }
function search(g, name, v) { var p = {}; p[name] = v; $(g).datagrid('load', p); }
